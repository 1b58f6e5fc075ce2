/*
 * Hit-tests columns, each drawn from the zero line to its Y value, at the point already chosen in
 * hitInfo. update2D checks whether the touch lies in a rectangle of the column's pixel width
 * centred on its X. isWithinDataBounds, and the hit in vertical mode, both come from the distance
 * check with half the column width.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import android.graphics.PointF;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.ColumnRenderPassData;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.drawing.utility.PointUtil;

public class ColumnHitProvider implements IHitProvider<ColumnRenderPassData> {

    @Override
    public void update2D(HitTestInfo hitInfo, IRenderableSeries rSeries, ColumnRenderPassData rpd) {
        PointF hitTestPoint = hitInfo.hitTestPoint;
        float x = hitTestPoint.x;
        float y = hitTestPoint.y;
        FloatValues xCoords = rpd.xCoords;
        FloatValues yCoords = rpd.yCoords;
        int pointIndex = hitInfo.pointSeriesIndex;
        float midX = xCoords.get(pointIndex);
        float openY = yCoords.get(pointIndex);
        float halfWidth = rpd.columnPixelWidth / 2;
        float zeroLineCoord = rpd.zeroLineCoord;
        // Screen Y grows downward, so a value above the zero line has a smaller Y. Ordering the
        // two edges keeps the top before the bottom for columns on either side of the zero line.
        if (zeroLineCoord > openY) {
            hitInfo.isHit = PointUtil.isInBounds(x, y, midX - halfWidth, openY, midX + halfWidth, zeroLineCoord);
        } else {
            hitInfo.isHit = PointUtil.isInBounds(x, y, midX - halfWidth, zeroLineCoord, midX + halfWidth, openY);
        }
        hitInfo.isWithinDataBounds = HitTestUtil.isWithinHitDistance(hitInfo, rpd, halfWidth);
    }

    @Override
    public void updateVertical(HitTestInfo hitInfo, IRenderableSeries rSeries, ColumnRenderPassData rpd) {
        hitInfo.isWithinDataBounds = HitTestUtil.isWithinDataRange(hitInfo.hitTestPoint,
                rSeries, rpd);
        hitInfo.isHit = HitTestUtil.isWithinHitDistance(hitInfo, rpd, rpd.columnPixelWidth / 2f);
    }
}
