// Stand-in for EasyGuideView's guide (com.yuyh.library.a_2, not served): a dimmed layer over the
// activity with clear holes over the highlighted views and the tip views and indicator images
// placed at the given screen positions. Built by a_2.a_3; a() shows, b() closes, c() tells if shown.
package com.yuyh.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    /** The builder. */
    public static class a_3 {
        private final Activity activity;
        private final List<Area> areas = new ArrayList<>();
        private final List<View> views = new ArrayList<>();
        private boolean dismissAnyWhere = true;
        private boolean performViewClick;

        public a_3(Activity activity) {
            this.activity = activity;
        }

        /** Highlights the view; shape 1 is a rectangle, any other value a circle. */
        public a_3 a(View view, int shape) {
            return a(view, shape, 0f, 0f);
        }

        /** Highlights the view with rounded corners of this radius and this padding around it, in px. */
        public a_3 a(View view, int shape, float radius, float padding) {
            areas.add(new Area(view, shape, radius, padding));
            return this;
        }

        /** Places a tip view with its top left corner at (x, y) on the screen. */
        public a_3 a(View view, int x, int y, RelativeLayout.LayoutParams params) {
            params.leftMargin = x;
            params.topMargin = y;
            view.setLayoutParams(params);
            views.add(view);
            return this;
        }

        /** Places an indicator image of width x height px at (x, y) on the screen. */
        public a_3 a(int drawable, int x, int y, int width, int height) {
            ImageView image = new ImageView(activity);
            image.setImageResource(drawable);
            return a(image, x, y, new RelativeLayout.LayoutParams(width, height));
        }

        /** Whether a tap anywhere closes the guide. */
        public a_3 a(boolean dismissAnyWhere) {
            this.dismissAnyWhere = dismissAnyWhere;
            return this;
        }

        /** Whether a tap on a highlighted view also clicks that view. */
        public a_3 b(boolean performViewClick) {
            this.performViewClick = performViewClick;
            return this;
        }

        public a_2 a() {
            return new a_2(this);
        }
    }

    private static class Area {
        final View view;
        final int shape;
        final float radius;
        final float padding;
        final RectF rect = new RectF();

        Area(View view, int shape, float radius, float padding) {
            this.view = view;
            this.shape = shape;
            this.radius = radius;
            this.padding = padding;
        }
    }

    private final a_3 builder;
    private final Layer layer;
    private com.yuyh.library.b.a_2 listener;

    private a_2(a_3 builder) {
        this.builder = builder;
        layer = new Layer(builder.activity);
        for (View view : builder.views) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            layer.addView(view);
        }
    }

    public void a(com.yuyh.library.b.a_2 listener) {
        this.listener = listener;
    }

    /** Shows the guide over the activity. */
    public void a() {
        if (c()) {
            return;
        }
        ((ViewGroup) builder.activity.getWindow().getDecorView()).addView(layer,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.a();
        }
    }

    /** Closes the guide. */
    public void b() {
        if (!c()) {
            return;
        }
        ((ViewGroup) layer.getParent()).removeView(layer);
        if (listener != null) {
            listener.b();
        }
    }

    public boolean c() {
        return layer.getParent() != null;
    }

    private class Layer extends RelativeLayout {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        Layer(Context context) {
            super(context);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setClickable(true);
        }

        /** Finds where the highlighted views are now, in this layer's coordinates. */
        private void locate() {
            int[] origin = new int[2];
            getLocationOnScreen(origin);
            for (Area area : builder.areas) {
                int[] at = new int[2];
                area.view.getLocationOnScreen(at);
                area.rect.set(at[0] - origin[0] - area.padding, at[1] - origin[1] - area.padding,
                        at[0] - origin[0] + area.view.getWidth() + area.padding,
                        at[1] - origin[1] + area.view.getHeight() + area.padding);
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            locate();
            int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(0xB3000000);
            for (Area area : builder.areas) {
                if (area.shape == 1) {
                    canvas.drawRoundRect(area.rect, area.radius, area.radius, clear);
                } else {
                    canvas.drawCircle(area.rect.centerX(), area.rect.centerY(),
                            Math.max(area.rect.width(), area.rect.height()) / 2, clear);
                }
            }
            canvas.restoreToCount(save);
            super.dispatchDraw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                return true;
            }
            locate();
            for (Area area : builder.areas) {
                if (area.rect.contains(event.getX(), event.getY())) {
                    if (builder.performViewClick) {
                        area.view.performClick();
                    }
                    if (listener != null) {
                        listener.a(area.view);
                    }
                    return true;
                }
            }
            if (builder.dismissAnyWhere) {
                b();
            }
            return true;
        }
    }
}
