// Stand-in for the charting library's NearestXyyPointProvider (com.ixvevio, outside this tree): the
// nearest rendered point by screen distance within the hit radius.
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.XyyRenderPassData;

public class NearestXyyPointProvider extends NearestPointProviderBase<XyyRenderPassData> {
    @Override
    public void setNearestPoint2D(HitTestInfo result, float x, float y, float hitTestRadius,
                                  IRenderableSeries renderableSeries, XyyRenderPassData renderPassData) {
        final int index = findClosestPoint2D(renderPassData.xCoords, renderPassData.yCoords,
                renderPassData.isDataSortedAscending(), x, y, hitTestRadius);
        trySetHitTestResult(result, x, y, hitTestRadius, renderPassData, index);
    }
}
