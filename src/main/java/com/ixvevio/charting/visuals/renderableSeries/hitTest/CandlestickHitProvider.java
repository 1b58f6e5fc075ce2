/*
 * Hit-tests candlesticks at the point already chosen in hitInfo. In 2D mode a touch hits when it
 * falls inside the candle body, which spans the pass's data point width, or lies within the hit
 * radius of the high-low wick. In vertical mode the hit is decided by distance alone, through
 * HitTestUtil.isWithinHitDistance with half the point width.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.OhlcRenderPassData;
import com.ixvevio.drawing.utility.PointUtil;

public class CandlestickHitProvider implements IHitProvider<OhlcRenderPassData> {

    @Override
    public void update2D(HitTestInfo hitInfo, IRenderableSeries rSeries, OhlcRenderPassData rpd) {
        float x = hitInfo.hitTestPoint.x;
        float y = hitInfo.hitTestPoint.y;
        int index = hitInfo.pointSeriesIndex;
        float midX = rpd.xCoords.get(index);
        float openY = rpd.openCoords.get(index);
        float closeY = rpd.closeCoords.get(index);
        float highY = rpd.highCoords.get(index);
        float lowY = rpd.lowCoords.get(index);
        // For example, a candle 20 px wide extends 10 px on each side of midX.
        float halfWidth = rpd.dataPointWidthPx / 2;
        // Open and close are ordered so the bounds rectangle has its top above its bottom in
        // screen Y in both branches.
        if (openY < closeY) {
            hitInfo.isHit = PointUtil.isInBounds(x, y, midX - halfWidth, openY, midX + halfWidth, closeY);
        } else {
            hitInfo.isHit = PointUtil.isInBounds(x, y, midX - halfWidth, closeY, midX + halfWidth, openY);
        }
        // Check the hit on the candle or on the wick
        hitInfo.isHit |= PointUtil.distanceFromLineSegment(x, y, midX, highY, midX, lowY) < hitInfo.hitTestRadius;
        hitInfo.isWithinDataBounds = HitTestUtil.isWithinHitDistance(hitInfo, rpd, halfWidth);
    }

    @Override
    public void updateVertical(HitTestInfo hitInfo, IRenderableSeries rSeries, OhlcRenderPassData rpd) {
        hitInfo.isWithinDataBounds = HitTestUtil.isWithinDataRange(hitInfo.hitTestPoint,
                rSeries, rpd);
        hitInfo.isHit = HitTestUtil.isWithinHitDistance(hitInfo, rpd, rpd.dataPointWidthPx / 2);
    }
}
