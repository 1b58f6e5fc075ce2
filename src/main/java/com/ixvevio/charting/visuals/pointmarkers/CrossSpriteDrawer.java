/*
 * Paints a cross across the whole sprite canvas with the stroke paint; the fill paint is not used.
 */
package com.ixvevio.charting.visuals.pointmarkers;

import android.graphics.Canvas;
import android.graphics.Paint;

final class CrossSpriteDrawer implements SpritePointMarker.ISpritePointMarkerDrawer {
    private final float[] vertices = new float[8];

    @Override
    public void onDraw(final Canvas canvas, final Paint strokePaint, final Paint fillPaint) {
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();

        final float hw = width*0.5f;
        final float hh = height*0.5f;

        // One line runs across the vertical middle and one down the horizontal middle, so a 10 by
        // 10 canvas gets (0,5)-(10,5) and (5,0)-(5,10).
        vertices[0] = 0f; vertices[1] = hh;
        vertices[2] = width; vertices[3] = hh;

        vertices[4] = hw; vertices[5] = 0;
        vertices[6] = hw; vertices[7] = height;

        canvas.drawLines(vertices, strokePaint);
    }
}
