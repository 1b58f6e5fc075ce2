package com.ixvevio.charting.modifiers.behaviors;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.ixvevio.charting.modifiers.CursorModifier;

/**
 * Implements a cursor crosshair drawable behavior for cursor modifiers. <p>
 * The <b>CursorCrosshairDrawableBehavior</b> draws a <i>crosshair</i> at the last update point using the crosshair paint of the <b>CursorModifier</b>.
 */
public class CursorCrosshairDrawableBehavior<T extends CursorModifier> extends DrawableBehavior<T> {

    public CursorCrosshairDrawableBehavior(Class<T> modifierType) {
        super(modifierType);
    }

    @Override
    protected void onDrawOverlay(Canvas canvas) {
        // A NaN point, set before the first update or after clear, draws nothing.
        if (isLastPointValid()) {
            final float x = lastUpdatePoint.x, y = lastUpdatePoint.y;
            final Paint crosshairPaint = modifier.getCrosshairPaint();
            // Both lines span the whole overlay canvas and cross at the last update point.
            canvas.drawLine(x, 0, x, canvas.getHeight(), crosshairPaint);
            canvas.drawLine(0, y, canvas.getWidth(), y, crosshairPaint);

        }
    }
}
