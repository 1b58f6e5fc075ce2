/*
 * Hit-tests a band series: the area between a top line (yCoords) and a bottom line (y1Coords) that
 * share the same X coordinates. update2D finds the data points on either side of the touch X and
 * takes the top and bottom Y there. For a digital line it uses the preceding point's values;
 * otherwise it interpolates between the two neighbours. The touch is a hit when its Y lies between
 * the two lines in either order. updateVertical treats any point within the data range as a hit.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import android.graphics.PointF;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.BandRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class BandHitProvider implements IHitProvider<BandRenderPassData> {

    @Override
    public void update2D(HitTestInfo hitInfo, IRenderableSeries rSeries, BandRenderPassData rpd) {
        PointF p = hitInfo.hitTestPoint;
        float x = p.x;
        FloatValues xCoords = rpd.xCoords;
        FloatValues yTopCoords = rpd.yCoords;
        FloatValues yBottomCoords = rpd.y1Coords;

        // The neighbour searches start from the point already chosen in hitInfo.pointSeriesIndex,
        // and closeGaps is passed through to each search.
        int pointIndex = hitInfo.pointSeriesIndex;
        int topPrecedingIndex = HitTestUtil.findPrecedingIndex(xCoords, yTopCoords, x, pointIndex, rpd.closeGaps);
        int topFollowingIndex = HitTestUtil.findFollowingIndex(xCoords, yTopCoords, x, pointIndex, rpd.closeGaps);

        int bottomPrecedingIndex = HitTestUtil.findPrecedingIndex(xCoords, yBottomCoords, x, pointIndex, rpd.closeGaps);
        int bottomFollowingIndex = HitTestUtil.findFollowingIndex(xCoords, yBottomCoords, x, pointIndex, rpd.closeGaps);


        // Without a neighbour on both sides for both lines, for example a touch left of the first
        // point, the hit info is left unchanged, including isWithinDataBounds.
        if (topPrecedingIndex < 0 || topFollowingIndex < 0 || bottomPrecedingIndex < 0 || bottomFollowingIndex < 0) {
            return;
        }

        float y = p.y;

        final float currentTopX = xCoords.get(topPrecedingIndex);
        final float nextTopX = xCoords.get(topFollowingIndex);

        final float currentTopY = yTopCoords.get(topPrecedingIndex);
        final float nextTopY = yTopCoords.get(topFollowingIndex);
        final float currentBottomY = yBottomCoords.get(topPrecedingIndex);
        final float nextBottomY = yBottomCoords.get(topFollowingIndex);


        if (rpd.isDigitalLine) {
            if (currentTopY < currentBottomY) {
                hitInfo.isHit = (y >= currentTopY && y <= currentBottomY);
            } else {
                hitInfo.isHit = (y >= currentBottomY && y <= currentTopY);
            }
        } else {
            final float currentTopY2 = HitTestUtil.interpolate(x, currentTopX, currentTopY, nextTopX, nextTopY);
            final float currentBottomY2 = HitTestUtil.interpolate(x, currentTopX, currentBottomY, nextTopX, nextBottomY);
            // Either line can be on top in screen Y, so the range is ordered before testing. For
            // example, a top of 40 and a bottom of 90 at the touch X make a Y of 60 a hit.
            if (currentTopY2 < currentBottomY2) {
                hitInfo.isHit = (y >= currentTopY2 && y <= currentBottomY2);
            } else {
                hitInfo.isHit = (y >= currentBottomY2 && y <= currentTopY2);
            }
        }
        hitInfo.isWithinDataBounds = HitTestUtil.isWithinDataRange(hitInfo.hitTestPoint, rSeries, rpd);
    }

    @Override
    public void updateVertical(HitTestInfo hitInfo, IRenderableSeries rSeries, BandRenderPassData rpd) {
        hitInfo.isWithinDataBounds = HitTestUtil.isWithinDataRange(hitInfo.hitTestPoint, rSeries, rpd);
        hitInfo.isHit = hitInfo.isWithinDataBounds;
    }
}
