// Stand-in for the charting library's NearestOhlcPointProvider (com.ixvevio, outside this tree):
// the nearest candle by the screen distance of its close within the hit radius.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.OhlcRenderPassData;

public class NearestOhlcPointProvider extends NearestPointProviderBase<OhlcRenderPassData> {
    @Override
    public void setNearestPoint2D(HitTestInfo result, float x, float y, float hitTestRadius,
                                  IRenderableSeries renderableSeries, OhlcRenderPassData renderPassData) {
        final int index = findClosestPoint2D(renderPassData.xCoords, renderPassData.closeCoords,
                renderPassData.isDataSortedAscending(), x, y, hitTestRadius);
        trySetHitTestResult(result, x, y, hitTestRadius, renderPassData, index);
    }
}
