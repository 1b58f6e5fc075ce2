/*
 * Hit-tests a mountain series. A 2D touch is a hit when its y lies between the zero line and the
 * series' y at the touch x, found from the rendered points around that x. This makes the whole
 * filled area hit-testable, not just its outline. Vertical hit tests set both flags from the
 * data-range check.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import android.graphics.PointF;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.MountainRenderPassData;
import com.ixvevio.core.model.FloatValues;

public class MountainHitProvider implements IHitProvider<MountainRenderPassData> {

    
    @Override
    public void update2D(HitTestInfo info, IRenderableSeries rs, MountainRenderPassData renderPassData) {
        PointF hitTestPointInSeries = info.hitTestPoint;

        final float x = hitTestPointInSeries.x;

        FloatValues xCoords = renderPassData.xCoords;
        FloatValues yCoords = renderPassData.yCoords;

        int i0 = info.pointSeriesIndex;

        int hitIndex0 = HitTestUtil.findPrecedingIndex(xCoords, yCoords, x, i0, renderPassData.closeGaps);
        int hitIndex1 = HitTestUtil.findFollowingIndex(xCoords, yCoords, x, i0, renderPassData.closeGaps);

        // A negative neighbour index returns early, leaving isHit and isWithinDataBounds
        // untouched.
        if (hitIndex0 < 0 || hitIndex1 < 0) {
            return;
        }

        final float y = hitTestPointInSeries.y;
        final float x1 = xCoords.get(hitIndex0);
        final float y1 = yCoords.get(hitIndex0);
        final float x2 = xCoords.get(hitIndex1);
        final float y2 = yCoords.get(hitIndex1);

        final float zeroY = renderPassData.zeroLineCoord;

        if (renderPassData.isDigitalLine) {
            // For a digital line the height is the earlier point's y1 held flat until the next
            // point, so x2 and y2 are not used.
            if (y1 < zeroY) {
                info.isHit = y >= y1 && y <= zeroY;
            } else {
                info.isHit = y >= zeroY && y <= y1;
            }
        } else {
            float py = HitTestUtil.interpolate(x, x1, y1, x2, y2);

            // Ordering the bounds covers areas on either side of the zero line, inclusive at both
            // ends. For example, py 80 and zeroY 200 make a touch at y 150 a hit and one at y 220
            // a miss.
            if (py < zeroY) {
                info.isHit = y >= py && y <= zeroY;
            } else {
                info.isHit = y >= zeroY && y <= py;
            }
        }
        
        info.isWithinDataBounds = HitTestUtil.isWithinDataRange(info.hitTestPoint, rs, renderPassData);
    }

    @Override
    public void updateVertical(HitTestInfo info, IRenderableSeries rs, MountainRenderPassData renderPassData) {
        info.isWithinDataBounds = info.isHit = HitTestUtil.isWithinDataRange(info.hitTestPoint, rs, renderPassData);
    }
}
