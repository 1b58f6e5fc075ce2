// Stand-in for the charting library's DefaultAxisGridLinesRenderer (com.ixvevio, outside this
// tree): draws the major and minor grid lines of an axis across the series area.
package com.ixvevio.charting.visuals.axes;

import android.graphics.Rect;

import com.ixvevio.charting.numerics.tickCoordinatesProviders.TickCoordinates;
import com.ixvevio.charting.visuals.IRenderableSeriesArea;
import com.ixvevio.charting.visuals.rendering.RenderOperationLayers;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

class DefaultAxisGridLinesRenderer implements IAxisGridLinesRenderer {
    private final FloatValues majorLines = new FloatValues();
    private final FloatValues minorLines = new FloatValues();
    private IAxis axis;

    @Override
    public void attachTo(IAxis axis) {
        this.axis = axis;
    }

    @Override
    public void detach() {
        axis = null;
    }

    @Override
    public boolean isAttached() {
        return axis != null;
    }

    @Override
    public void onLayout(IAssetManager2D assetManager, float width, float height) {
        majorLines.clear();
        minorLines.clear();
        final IRenderableSeriesArea area = axis.getParentSurface() != null ? axis.getParentSurface().getRenderableSeriesArea() : null;
        if (area == null) {
            return;
        }
        final Rect rect = area.getLayoutRect();
        final TickCoordinates coordinates = axis.getTickCoordinatesProvider().getTickCoordinates();
        addLines(majorLines, coordinates.getMajorTickCoordinates(), rect);
        addLines(minorLines, coordinates.getMinorTickCoordinates(), rect);
    }

    private void addLines(FloatValues lines, FloatValues coordinates, Rect area) {
        for (int i = 0; i < coordinates.size(); i++) {
            final float c = coordinates.get(i);
            if (axis.isHorizontalAxis()) {
                lines.add(new float[]{area.left + c, area.top, area.left + c, area.bottom});
            } else {
                lines.add(new float[]{area.left, area.top + c, area.right, area.top + c});
            }
        }
    }

    @Override
    public void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager, RenderOperationLayers layers) {
        if (axis.getDrawMinorGridLines()) {
            draw(renderContext, assetManager, minorLines, axis.getMinorGridLineStyle());
        }
        if (axis.getDrawMajorGridLines()) {
            draw(renderContext, assetManager, majorLines, axis.getMajorGridLineStyle());
        }
    }

    private static void draw(IRenderContext2D renderContext, IAssetManager2D assetManager, FloatValues lines, PenStyle style) {
        if (lines.size() > 0 && style != null && style.isVisible()) {
            renderContext.drawLines(lines.getItemsArray(), 0, lines.size(), assetManager.createPen(style));
        }
    }

    @Override
    public void onRenderSurfaceChanged() {
    }
}
