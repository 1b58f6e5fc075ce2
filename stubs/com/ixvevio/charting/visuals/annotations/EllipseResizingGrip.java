// Stand-in for the charting library's EllipseResizingGrip (com.ixvevio, outside this tree): a round
// grip.
package com.ixvevio.charting.visuals.annotations;

import android.graphics.Canvas;
import android.graphics.Paint;

public class EllipseResizingGrip implements IResizingGrip {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public EllipseResizingGrip(int strokeColor, int strokeThickness, int fillColor, int size) {
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeThickness);
        fillPaint.setColor(fillColor);
        radius = size / 2f;
    }

    @Override
    public boolean isHit(float touchX, float touchY, float gripX, float gripY) {
        final float dx = touchX - gripX;
        final float dy = touchY - gripY;
        return dx * dx + dy * dy <= radius * radius;
    }

    @Override
    public void onDraw(Canvas canvas, float x, float y) {
        canvas.drawCircle(x, y, radius, fillPaint);
        canvas.drawCircle(x, y, radius, strokePaint);
    }
}
