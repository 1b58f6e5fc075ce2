/*
 * Plots integer-keyed values as a polyline on a SurfaceView and redraws on the caller's thread
 * whenever the series is replaced or cleared. Each setter swaps the map under the object lock and
 * calls render, which locks the surface canvas, wipes it and draws the scaled path.
 */
package com.ixmedor.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Map;
import java.util.TreeMap;

/**
 * The index of the running round, one tick a second from the close of betting: a line through the
 * ticks, scaled to their range, with a level line at the first tick (the guess point). Drawn on
 * its own surface each time the ticks are set.
 */
public class TicksView extends SurfaceView {

    /**
     * Sorted by key, so the path is always built from the lowest tick to the highest; only touched
     * inside the synchronized setters.
     */
    private final TreeMap<Integer, Double> ticks = new TreeMap<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint levelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TicksView(Context context) {
        this(context, null);
    }

    public TicksView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3);
        linePaint.setColor(Color.parseColor("#FFB300"));
        levelPaint.setStyle(Paint.Style.STROKE);
        levelPaint.setStrokeWidth(1);
        levelPaint.setColor(Color.WHITE);
    }

    /**
     * Copies the values rather than keeping the caller's map, then redraws at once; a null map
     * throws from putAll.
     */
    public synchronized void setTicks(Map<Integer, Double> values) {
        ticks.clear();
        ticks.putAll(values);
        render();
    }

    public synchronized void clearTicks() {
        ticks.clear();
        render();
    }

    private void render() {
        SurfaceHolder holder = getHolder();
        // Null until the surface exists, as before it is created or after it is destroyed; the
        // ticks are still kept, but nothing is drawn until the next set or clear.
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            // Wipes the previous frame to transparent first, so an empty map or a zero size leaves
            // a cleared surface.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            draw(canvas, getWidth(), getHeight());
        } finally {
            holder.unlockCanvasAndPost(canvas);
        }
    }

    private void draw(Canvas canvas, int width, int height) {
        if (ticks.isEmpty() || width <= 0 || height <= 0) {
            return;
        }
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (double value : ticks.values()) {
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        // Equal values would divide by zero, so a flat series uses range 1 and sits on the bottom
        // pad line. Example: values 10, 12 and 11 at height 100 give pad 10, and 12 maps to y 10,
        // 11 to y 50, 10 to y 90.
        double range = max - min == 0 ? 1 : max - min;
        // Keys are placed as a fraction of the last key, so with keys 0 to 30 the key 15 lands at
        // mid-width; a map whose only key is 0 divides by 1 and draws at x 0.
        int lastKey = Math.max(1, ticks.lastKey());
        float pad = height * 0.1f;
        Path path = new Path();
        boolean first = true;
        for (Map.Entry<Integer, Double> tick : ticks.entrySet()) {
            float x = width * tick.getKey() / (float) lastKey;
            float y = (float) (height - pad - (tick.getValue() - min) / range * (height - 2 * pad));
            if (first) {
                path.moveTo(x, y);
                // The level line spans the full width at the height of the lowest-keyed tick and
                // is drawn before the path, which lies over it.
                float level = y;
                canvas.drawLine(0, level, width, level, levelPaint);
                first = false;
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, linePaint);
    }
}
