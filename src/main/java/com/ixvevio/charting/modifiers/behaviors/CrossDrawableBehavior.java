/*
 * Draws an X-shaped marker at the last update point with the tooltip modifier's point marker
 * paint. The marker is sized from 5 density-independent pixels, converted to pixels at attach
 * time.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixvevio.charting.modifiers.IChartModifier;
import com.ixvevio.charting.modifiers.TooltipModifier;
import com.ixvevio.charting.utility.IDisplayMetricsTransformer;

public class CrossDrawableBehavior<T extends TooltipModifier> extends DrawableBehavior<T> {

    /**
     * Half the span of each diagonal in pixels: each line runs crossSize from the point in both
     * directions.
     */
    private float crossSize;

    public CrossDrawableBehavior(Class<T> modifierType) {
        super(modifierType);
    }

    @Override
    public void attachTo(IChartModifier modifier) {
        super.attachTo(modifier);
        crossSize = modifier.getServices().getService(IDisplayMetricsTransformer.class).transformFromDeviceIndependentPixels(5);
    }

    /**
     * Example: point (100, 50) with crossSize 10 gives lines (90, 40)-(110, 60) and (90, 60)-(110,
     * 40). Nothing is drawn while the last point is NaN.
     */
    @Override
    protected void onDrawOverlay(Canvas canvas) {
        if (isLastPointValid()) {
            final float x = lastUpdatePoint.x, y = lastUpdatePoint.y;
            final Paint tooltipPointPaint = modifier.getTooltipPointMarkerPaint();
            canvas.drawLine(x - crossSize, y - crossSize, x + crossSize, y + crossSize, tooltipPointPaint);
            canvas.drawLine(x - crossSize, y + crossSize, x + crossSize, y - crossSize, tooltipPointPaint);
        }
    }
}
