/*
 * Hit-tests an impulse series. In the 2D case the stem of the nearest point runs vertically from
 * its y pixel to the render pass's zero line. A touch is a hit when its distance to that segment
 * is within half the stroke thickness plus the hit-test radius. Vertical hit tests check only the
 * data range.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import android.graphics.PointF;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.ImpulseRenderPassData;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.drawing.utility.PointUtil;

public class ImpulseHitProvider implements IHitProvider<ImpulseRenderPassData> {
    
    @Override
    public void update2D(HitTestInfo info, IRenderableSeries rs, ImpulseRenderPassData renderPassData) {
        PointF hitTestPointInSeries = info.hitTestPoint;

        float x = hitTestPointInSeries.x;
        float y = hitTestPointInSeries.y;

        FloatValues xCoords = renderPassData.xCoords;
        FloatValues yCoords = renderPassData.yCoords;
        int i = info.pointSeriesIndex;

        float x1 = xCoords.get(i);
        float y1 = yCoords.get(i);
        
        float x2 = x1;
        float y2 = renderPassData.zeroLineCoord;

        float strokeThickness = rs.getStrokeStyle().thickness;
        // Example: a thickness of 4 and a radius of 10 accept touches up to 12 px from the stem,
        // inclusive.
        info.isHit = PointUtil.distanceFromLineSegment(x, y, x1, y1, x2, y2) <= (strokeThickness / 2) + info.hitTestRadius;
        info.isWithinDataBounds = HitTestUtil.isWithinDataRange(info.hitTestPoint, rs, renderPassData);
    }

    @Override
    public void updateVertical(HitTestInfo info, IRenderableSeries rs, ImpulseRenderPassData renderPassData) {
        info.isHit =  info.isWithinDataBounds = HitTestUtil.isWithinDataRange(info.hitTestPoint, rs, renderPassData);
    }
}
