// Stand-in for PullToRefresh's PullToRefreshBase (com.pulltorefresh.library, not served; obfuscated
// names as the code calls them: b = Mode, f = OnRefreshListener2, a(start, end) = the loading layout
// proxy, j() = onRefreshComplete). A pull down at the top (or up at the bottom) of the refreshable
// view, past the header's height, shows the refreshing label and calls the listener's a() (or b()).
package com.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Mode: from which ends a pull refreshes. */
    public enum b {
        PULL_FROM_START, PULL_FROM_END, BOTH
    }

    /** OnRefreshListener2: a() on a pull from the start, b() on a pull from the end. */
    public interface f<V extends View> {
        void a(PullToRefreshBase<V> refreshView);

        void b(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    final FrameLayout frame;
    private final LoadingLayout header;
    private final LoadingLayout footer;
    private final int refreshHeight;
    private b mode = b.PULL_FROM_START;
    private f<T> listener;
    private LoadingLayout pulling;
    private boolean refreshing;
    private float lastY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics());
        header = new LoadingLayout(context, "下拉刷新", "松开刷新", "正在刷新...");
        footer = new LoadingLayout(context, "上拉加载", "松开加载", "正在加载...");
        refreshableView = createRefreshableView(context, attrs);
        frame = new FrameLayout(context);
        frame.addView(refreshableView,
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(b mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(f<T> listener) {
        this.listener = listener;
    }

    /** The labels of the header (includeStart) and/or the footer (includeEnd). */
    public ILoadingLayout a(boolean includeStart, boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                each(includeStart, includeEnd, l -> l.pull = label);
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                each(includeStart, includeEnd, l -> l.refreshingLabel = label);
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                each(includeStart, includeEnd, l -> l.release = label);
            }

            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                each(includeStart, includeEnd, l -> l.lastUpdated = label);
            }
        };
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return a(true, true);
    }

    private void each(boolean start, boolean end, java.util.function.Consumer<LoadingLayout> action) {
        if (start) {
            action.accept(header);
            header.show();
        }
        if (end) {
            action.accept(footer);
            footer.show();
        }
    }

    /** onRefreshComplete: hides the header and footer again. */
    public void j() {
        // The header and footer drop to zero height at once in this stub, unlike the library's
        // onRefreshComplete, which scrolls them back smoothly.
        refreshing = false;
        header.setHeight(0, false);
        footer.setHeight(0, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (refreshing || listener == null) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                pulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = (event.getY() - lastY) / 2;
                lastY = event.getY();
                if (pulling == null) {
                    if (dy > 0 && mode != b.PULL_FROM_END && !refreshableView.canScrollVertically(-1)) {
                        pulling = header;
                    } else if (dy < 0 && mode != b.PULL_FROM_START && !refreshableView.canScrollVertically(1)) {
                        pulling = footer;
                    }
                }
                if (pulling != null) {
                    int height = pulling.getLayoutParams().height + (int) (pulling == header ? dy : -dy);
                    pulling.setHeight(height, height >= refreshHeight);
                    if (height <= 0) {
                        pulling = null;
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling != null) {
                    LoadingLayout released = pulling;
                    pulling = null;
                    if (released.getLayoutParams().height >= refreshHeight) {
                        refreshing = true;
                        released.refreshing(refreshHeight);
                        if (released == header) {
                            listener.a(this);
                        } else {
                            listener.b(this);
                        }
                    } else {
                        released.setHeight(0, false);
                    }
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /** A header or footer: its label, and the time of the last update under it. */
    static class LoadingLayout extends TextView {
        CharSequence pull;
        CharSequence release;
        CharSequence refreshingLabel;
        CharSequence lastUpdated;
        private CharSequence current;

        LoadingLayout(Context context, CharSequence pull, CharSequence release, CharSequence refreshing) {
            super(context);
            this.pull = pull;
            this.release = release;
            this.refreshingLabel = refreshing;
            setGravity(Gravity.CENTER);
            current = pull;
            show();
        }

        void setHeight(int height, boolean releaseToRefresh) {
            getLayoutParams().height = Math.max(0, height);
            requestLayout();
            current = releaseToRefresh ? release : pull;
            show();
        }

        void refreshing(int height) {
            getLayoutParams().height = height;
            requestLayout();
            current = refreshingLabel;
            show();
        }

        void show() {
            setText(lastUpdated == null ? current : current + "\n" + lastUpdated);
        }
    }
}
