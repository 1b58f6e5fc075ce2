// Stand-in for the charting library's NearestHorizontalPointProvider (com.ixvevio, outside this
// tree): the rendered point nearest in X alone.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.XSeriesRenderPassData;

public class NearestHorizontalPointProvider extends NearestPointProviderBase<XSeriesRenderPassData> {
    @Override
    public void setNearestPoint2D(HitTestInfo result, float x, float y, float hitTestRadius,
                                  IRenderableSeries renderableSeries, XSeriesRenderPassData renderPassData) {
        setNearestHorizontalPointResult(result, x, y, renderableSeries, renderPassData);
    }
}
