/*
 * Small view that fills its whole area with one colour, serving as the series swatch in legend
 * rows.
 */
package com.ixvevio.charting.visuals;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LegendPointMarker extends View {

    private final Paint paint = new Paint();
    private int color = Color.BLACK;

    public LegendPointMarker(Context context) {
        super(context);
        initPaint();
    }

    public LegendPointMarker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    public final int getColor() {
        return color;
    }

    public final void setColor(int color) {
        if (this.color != color) {
            this.color = color;
            // postInvalidate schedules a redraw only when the colour actually changes, and it can
            // be called off the UI thread.
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(color);
        // drawColor fills the entire canvas regardless of the paint's FILL style or the view's
        // padding.
        canvas.drawColor(paint.getColor());
    }
}
