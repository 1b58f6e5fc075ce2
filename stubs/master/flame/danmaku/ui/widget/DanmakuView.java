// Stand-in for DanmakuFlameMaster's DanmakuView (master.flame.danmaku.ui.widget, not served): plays
// danmaku over a play clock that starts with start() and stops while paused. From its start time a
// danmaku takes the highest free line (one whose last danmaku has fully come in), holding back
// while none is free, and crosses the view from right to left; the stuffer measures and draws it.
// A tap on a danmaku, a long press on one, or a tap elsewhere goes to the click listener.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {

    /** How long a danmaku takes to cross the view at speed factor 1. */
    private static final long CROSSING_MILLIS = 4000;
    private static final long FRAME_MILLIS = 16;

    private final List<Item> items = new ArrayList<>();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private final GestureDetector gestures;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DanmakuContext config;
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener clickListener;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    /** The clock: uptime at play time 0, and the uptime the pause began. */
    private long startUptime;
    private long pausedUptime;
    private float lineHeight;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            timer.currMillisecond = getCurrentTime();
            if (callback != null) {
                callback.updateTimer(timer);
            }
            invalidate();
            postDelayed(this, FRAME_MILLIS);
        }
    };

    private static class Item {
        final BaseDanmaku danmaku;
        volatile boolean measured;
        long shownAt = -1;
        int line;

        Item(BaseDanmaku danmaku) {
            this.danmaku = danmaku;
        }
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return clickListener != null;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Danmakus hit = hits(e.getX(), e.getY());
                return hit.size() > 0 ? clickListener.onDanmakuClick(hit) : clickListener.onViewClick(DanmakuView.this);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Danmakus hit = hits(e.getX(), e.getY());
                if (hit.size() > 0) {
                    clickListener.onDanmakuLongClick(hit);
                }
            }
        });
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        clickListener = listener;
    }

    /** Takes the parser's danmaku and the config, then reports prepared() from the main thread. */
    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        config.getDisplayer().setDensity(getResources().getDisplayMetrics().density);
        IDanmakus initial = parser.getDanmakus();
        if (initial instanceof Danmakus) {
            for (BaseDanmaku danmaku : ((Danmakus) initial).items) {
                addDanmaku(danmaku);
            }
        }
        mainHandler.post(() -> {
            prepared = true;
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    /** Frames are drawn straight onto the view; there is no frame counter to show. */
    @Override
    public void showFPS(boolean show) {
    }

    /** Danmaku are drawn straight onto the view; there is no bitmap cache to turn on. */
    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    @Override
    public void start() {
        if (!prepared) {
            return;
        }
        started = true;
        paused = false;
        startUptime = SystemClock.uptimeMillis();
        removeCallbacks(frame);
        post(frame);
    }

    @Override
    public void pause() {
        if (started && !paused) {
            paused = true;
            pausedUptime = SystemClock.uptimeMillis();
            removeCallbacks(frame);
        }
    }

    @Override
    public void resume() {
        if (started && paused) {
            paused = false;
            startUptime += SystemClock.uptimeMillis() - pausedUptime;
            post(frame);
        }
    }

    @Override
    public void release() {
        removeCallbacks(frame);
        started = false;
        prepared = false;
        for (Item item : items) {
            release(item);
        }
        items.clear();
        config = null;
        invalidate();
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return (paused ? pausedUptime : SystemClock.uptimeMillis()) - startUptime;
    }

    /** May be called from any thread; the danmaku joins the list on the main thread. */
    @Override
    public void addDanmaku(BaseDanmaku danmaku) {
        mainHandler.post(() -> {
            if (config == null) {
                return;
            }
            // Here a new danmaku whose text matches any danmaku still in the list is dropped for
            // good, while the library's duplicate merging only holds back repeats that come close
            // together in time.
            if (config.duplicateMergingEnabled) {
                for (Item item : items) {
                    if (String.valueOf(item.danmaku.text).equals(String.valueOf(danmaku.text))) {
                        return;
                    }
                }
            }
            danmaku.textSize *= config.scaleTextSize;
            items.add(new Item(danmaku));
        });
    }

    /** Measures the danmaku again before its next frame (its text may have changed). */
    @Override
    public void invalidateDanmaku(BaseDanmaku danmaku, boolean remeasure) {
        // The remeasure argument is ignored in this stub, so the danmaku is always measured again;
        // the library clears its measured size only when remeasure is true and otherwise just
        // redraws.
        mainHandler.post(() -> {
            for (Item item : items) {
                if (item.danmaku == danmaku) {
                    item.measured = false;
                }
            }
            invalidate();
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (config == null || !started) {
            return;
        }
        long now = getCurrentTime();
        boolean hadItems = !items.isEmpty();
        for (Iterator<Item> it = items.iterator(); it.hasNext(); ) {
            Item item = it.next();
            BaseDanmaku danmaku = item.danmaku;
            if (danmaku.getTime() > now) {
                continue;
            }
            if (!item.measured) {
                if (item.shownAt < 0 && config.cacheStuffer.proxy != null) {
                    config.cacheStuffer.proxy.prepareDrawing(danmaku, false);
                }
                config.cacheStuffer.measure(danmaku, paint, false);
                item.measured = true;
                lineHeight = Math.max(lineHeight, danmaku.paintHeight);
            }
            if (item.shownAt < 0 && !place(item, now)) {
                if (danmaku.priority <= 0 && now - danmaku.getTime() > crossingMillis()) {
                    it.remove();
                    release(item);
                }
                continue;
            }
            float x = x(item, now);
            if (x + danmaku.paintWidth < 0) {
                it.remove();
                release(item);
                continue;
            }
            config.cacheStuffer.drawDanmaku(danmaku, canvas, x, item.line * lineHeight, paint, config);
        }
        if (hadItems && items.isEmpty() && callback != null) {
            callback.drawingFinished();
        }
    }

    private long crossingMillis() {
        // Here the crossing time is divided by scrollSpeedFactor, so a larger factor scrolls
        // faster; in the library the factor multiplies the scroll duration, so a larger factor
        // scrolls slower.
        return (long) (CROSSING_MILLIS / config.scrollSpeedFactor);
    }

    private float x(Item item, long now) {
        float speed = (getWidth() + item.danmaku.paintWidth) / crossingMillis();
        return getWidth() - (now - item.shownAt) * speed;
    }

    /** Puts the danmaku on the highest free line, if any; a held-back danmaku keeps waiting. */
    private boolean place(Item item, long now) {
        int type = item.danmaku.getType();
        Integer maxLines = config.maximumLines == null ? null : config.maximumLines.get(type);
        int lines = lineHeight > 0 ? (int) (getHeight() / lineHeight) : 1;
        if (maxLines != null) {
            lines = Math.min(lines, maxLines);
        }
        boolean prevent = config.overlappingPrevented != null
                && Boolean.TRUE.equals(config.overlappingPrevented.get(type));
        for (int line = 0; line < Math.max(lines, 1); line++) {
            if (lineFree(line, now)) {
                return show(item, line, now);
            }
        }
        return !prevent && show(item, 0, now);
    }

    private boolean lineFree(int line, long now) {
        for (Item other : items) {
            if (other.shownAt >= 0 && other.line == line && x(other, now) + other.danmaku.paintWidth > getWidth()) {
                return false;
            }
        }
        return true;
    }

    private boolean show(Item item, int line, long now) {
        item.line = line;
        item.shownAt = now;
        if (callback != null) {
            callback.danmakuShown(item.danmaku);
        }
        return true;
    }

    private void release(Item item) {
        if (config != null && config.cacheStuffer.proxy != null) {
            config.cacheStuffer.proxy.releaseResource(item.danmaku);
        }
    }

    private Danmakus hits(float x, float y) {
        Danmakus hit = new Danmakus();
        long now = getCurrentTime();
        for (Item item : items) {
            if (item.shownAt < 0) {
                continue;
            }
            float left = x(item, now);
            float top = item.line * lineHeight;
            if (x >= left && x <= left + item.danmaku.paintWidth
                    && y >= top && y <= top + item.danmaku.paintHeight) {
                hit.items.add(item.danmaku);
            }
        }
        return hit;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return clickListener != null ? gestures.onTouchEvent(event) : super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }
}
