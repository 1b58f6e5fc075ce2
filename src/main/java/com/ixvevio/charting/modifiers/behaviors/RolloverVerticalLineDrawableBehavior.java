/*
 * Draws the rollover line through the last update point, only when the modifier's
 * getDrawVerticalLine is true, using its vertical line paint.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.graphics.Canvas;

import com.ixvevio.charting.modifiers.RolloverModifier;
import com.ixvevio.charting.visuals.axes.IAxis;

public class RolloverVerticalLineDrawableBehavior<T extends RolloverModifier> extends DrawableBehavior<T> {

    public RolloverVerticalLineDrawableBehavior(Class<T> modifierType) {
        super(modifierType);
    }

    /**
     * With a horizontal X axis the line is vertical at x across the canvas height; with a vertical
     * X axis, or no X axis, it is horizontal at y across the width. For example, point (80, 30) on
     * a 200x100 canvas gives (80, 0)-(80, 100) or (0, 30)-(200, 30).
     */
    @Override
    protected void onDrawOverlay(Canvas canvas) {
        if (isLastPointValid()) {
            final IAxis xAxis = modifier.getXAxis();
            final boolean isHorizontalMode = xAxis != null && xAxis.isHorizontalAxis();

            if (modifier.getDrawVerticalLine()) {
                if (isHorizontalMode) {
                    canvas.drawLine(lastUpdatePoint.x, 0, lastUpdatePoint.x, canvas.getHeight(), modifier.getVerticalLinePaint());
                } else {
                    canvas.drawLine(0, lastUpdatePoint.y, canvas.getWidth(), lastUpdatePoint.y, modifier.getVerticalLinePaint());
                }
            }
        }
    }
}
