// Stand-in for the charting library's IPointMarker (com.ixvevio, outside this tree): the marker
// drawn at each point of a series.
package com.ixvevio.charting.visuals.pointmarkers;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

public interface IPointMarker extends IAttachable<IRenderableSeries> {
    IRenderableSeries getRenderableSeries();

    PenStyle getStrokeStyle();

    void setStrokeStyle(PenStyle penStyle);

    BrushStyle getFillStyle();

    void setFillStyle(BrushStyle brushStyle);

    int getWidth();

    int getHeight();

    void setSize(int width, int height);

    void onRenderSurfaceChanged();

    void invalidateElement();

    void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager, PenStyle strokeStyle, BrushStyle fillStyle,
                float[] points, int startIndex, int count);
}
