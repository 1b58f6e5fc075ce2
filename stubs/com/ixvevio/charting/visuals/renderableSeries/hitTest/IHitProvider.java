// Stand-in for the charting library's IHitProvider (com.ixvevio, outside this tree): decides
// whether a hit test point hits a series.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;

public interface IHitProvider<T extends ISeriesRenderPassData> {
    void update2D(HitTestInfo hitTestInfo, IRenderableSeries renderableSeries, T renderPassData);

    void updateVertical(HitTestInfo hitTestInfo, IRenderableSeries renderableSeries, T renderPassData);
}
