// Stand-in for the charting library's INearestPointProvider (com.ixvevio, outside this tree): finds
// the point of a series nearest to a hit test point.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;

public interface INearestPointProvider<T extends ISeriesRenderPassData> {
    void setNearestPoint2D(HitTestInfo result, float x, float y, float hitTestRadius, IRenderableSeries renderableSeries, T renderPassData);

    void setNearestHorizontalPointResult(HitTestInfo result, float x, float y, IRenderableSeries renderableSeries, T renderPassData);
}
