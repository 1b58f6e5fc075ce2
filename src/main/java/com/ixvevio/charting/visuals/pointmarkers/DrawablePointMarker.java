/*
 * Base for point markers that draws each point on its own through internalDraw, with one pen and
 * one brush created per onDraw call and shared by all its points.
 */
package com.ixvevio.charting.visuals.pointmarkers;

import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

public abstract class DrawablePointMarker extends BasePointMarker {
    @Override
    public void onDraw(final IRenderContext2D renderContext, final IAssetManager2D assetManager, final PenStyle penStyle, final BrushStyle fillStyle, final float[] points, final int offset, final int count) {
        final IPen2D pen = assetManager.createPen(penStyle);
        final IBrush2D brush = assetManager.createBrush(fillStyle);
        // points holds interleaved x, y pairs and count is the number of floats, so offset 4 and
        // count 6 read three points from indices 4 to 9; an odd last value is ignored.
        final int pointCount = count/2;
        for (int i=0; i<pointCount; i++) {
            final float x = points[i * 2 + offset];
            final float y = points[i * 2 + offset + 1];
            internalDraw(renderContext, x, y, pen, brush);
        }
    }

    protected abstract void internalDraw(IRenderContext2D renderContext, float x, float y, IPen2D pen, IBrush2D brush);
}
