/*
 * Hit-tests a line series. For a 2D test it locates the rendered points before and after the touch
 * x. It measures the touch's distance to the line through them, or to the two legs of the step for
 * a digital line, and reports a hit when that distance is below the hit-test radius. Vertical hit
 * tests set both flags from the data-range check.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import android.graphics.PointF;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.LineRenderPassData;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.drawing.utility.PointUtil;

public class LineHitProvider implements IHitProvider<LineRenderPassData>
{
    
    @Override
    public void update2D(HitTestInfo info, IRenderableSeries rs, LineRenderPassData renderPassData) {
        PointF hitTestPointInSeries = info.hitTestPoint;

        float x = hitTestPointInSeries.x;

        FloatValues xCoords = renderPassData.xCoords;
        FloatValues yCoords = renderPassData.yCoords;

        int i0 = info.pointSeriesIndex;

        int hitIndex0 = HitTestUtil.findPrecedingIndex(xCoords, yCoords, x, i0, renderPassData.closeGaps);
        int hitIndex1 = HitTestUtil.findFollowingIndex(xCoords, yCoords, x, i0, renderPassData.closeGaps);

        // A negative neighbour index returns before isHit or isWithinDataBounds is written, so
        // both keep whatever values info already held.
        if (hitIndex0 < 0 || hitIndex1 < 0) {
            return;
        }

        float y = hitTestPointInSeries.y;
        float x1 = xCoords.get(hitIndex0);
        float y1 = yCoords.get(hitIndex0);
        float x2 = xCoords.get(hitIndex1);
        float y2 = yCoords.get(hitIndex1);

        if (renderPassData.isDigitalLine) {
            float p1DigitalX1,
                    p1DigitalY1,
                    p1DigitalX2,
                    p1DigitalY2;

            // The step's first leg runs flat from (x1, y1) to (x2, y1); the second drops
            // vertically at x2 from y1 to y2.
            p1DigitalX1 = x1;
            p1DigitalY1 = y1;
            p1DigitalX2 = x2;
            p1DigitalY2 = y1;

            float p2DigitalX1,
                    p2DigitalY1,
                    p2DigitalX2,
                    p2DigitalY2;

            p2DigitalX1 = x2;
            p2DigitalY1 = y1;
            p2DigitalX2 = x2;
            p2DigitalY2 = y2;

            // The comparison is strict, so a touch exactly hitTestRadius pixels away is not a hit.
            // For a digital line, being near either leg is enough.
            info.isHit = PointUtil.distanceFromLine(x, y, p1DigitalX1, p1DigitalY1, p1DigitalX2, p1DigitalY2) < info.hitTestRadius ||
                    PointUtil.distanceFromLine(x, y, p2DigitalX1, p2DigitalY1, p2DigitalX2, p2DigitalY2) < info.hitTestRadius;
        } else {
            info.isHit = PointUtil.distanceFromLine(x, y, x1, y1, x2, y2) < info.hitTestRadius;
        }
        
        info.isWithinDataBounds = HitTestUtil.isWithinDataRange(info.hitTestPoint, rs, renderPassData);
    }

    @Override
    public void updateVertical(HitTestInfo info, IRenderableSeries rs, LineRenderPassData renderPassData) {
        info.isWithinDataBounds = info.isHit =  HitTestUtil.isWithinDataRange(info.hitTestPoint, rs, renderPassData);
    }
}
