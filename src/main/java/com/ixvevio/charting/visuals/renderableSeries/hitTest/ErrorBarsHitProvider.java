package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.ErrorDirection;
import com.ixvevio.charting.visuals.renderableSeries.ErrorMode;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.ErrorBarsRenderPassData;
import com.ixvevio.drawing.utility.PointUtil;

/**
 * Hit-tests an error bar as an axis-aligned rectangle that runs from the low end to the high end
 * of the bar and extends rangePixel to each side of the point.
 */
public class ErrorBarsHitProvider implements IHitProvider<ErrorBarsRenderPassData> {
    
    @Override
    public void update2D(HitTestInfo info, IRenderableSeries rs, ErrorBarsRenderPassData renderPassData) {
        final float x = info.hitTestPoint.x;  // x in pixel coordinates of canvas
        final float y = info.hitTestPoint.y;  // y in pixel coordinates of canvas

        final int i = info.pointSeriesIndex;

        float xPixelCoord = renderPassData.xCoords.get(i); // x in pixel coordinate of nearest point
        float yPixelCoord = renderPassData.yCoords.get(i); // y in pixel coordinates of nearest point
        float yHighPixelCoord = renderPassData.highCoords.get(i); // yHigh in pixel coordinates of nearest point
        float yLowPixelCoord = renderPassData.lowCoords.get(i); // yLow in pixel coordinates of nearest point
        
        // Half of the larger of the hit radius and the bar width. For example, radius 20 and width
        // 12 give 10 px on each side of the point.
        float rangePixel = Math.max(info.hitTestRadius, renderPassData.dataPointWidthPx) / 2;
        
        // For horizontal bars the high and low coordinates are x pixels, so the yHigh and yLow
        // variables hold x values in that case.
        boolean hasHorizontalBars = renderPassData.errorDirection == ErrorDirection.Horizontal;
        
        float yPixelCoord1;
        float yPixelCoord2;
        float xPixelCoord1;
        float xPixelCoord2;
        

        // with only the high bar drawn, the low end of the bar is the data point itself
        if (renderPassData.errorMode == ErrorMode.High) {
            if (hasHorizontalBars) {
                yLowPixelCoord = xPixelCoord;
            } else {
                yLowPixelCoord = yPixelCoord;
            }
        }

        // with only the low bar drawn, the high end of the bar is the data point itself
        if (renderPassData.errorMode == ErrorMode.Low) {
            if (hasHorizontalBars) {
                yHighPixelCoord = xPixelCoord;
            } else {
                yHighPixelCoord = yPixelCoord;
            }
        }
        
        // Horizontal bars span low..high in x and ±rangePixel around the point in y. Vertical bars
        // span high..low in y and ±rangePixel around the point in x.
        if (hasHorizontalBars) {
            xPixelCoord1 = yLowPixelCoord;
            yPixelCoord1 = yPixelCoord - rangePixel;
            xPixelCoord2 = yHighPixelCoord;
            yPixelCoord2 = yPixelCoord + rangePixel;
        } else {
            xPixelCoord1 = xPixelCoord - rangePixel;
            yPixelCoord1 = yHighPixelCoord;
            xPixelCoord2 = xPixelCoord + rangePixel;
            yPixelCoord2 = yLowPixelCoord;
        }
        
        info.isHit = PointUtil.isInBounds(x, y, xPixelCoord1, yPixelCoord1, xPixelCoord2, yPixelCoord2);
        // This reuses the hit-distance check with rangePixel instead of the data-range check used
        // by the other providers here.
        info.isWithinDataBounds = HitTestUtil.isWithinHitDistance(info, renderPassData, rangePixel);
    }

    @Override
    public void updateVertical(HitTestInfo info, IRenderableSeries rs, ErrorBarsRenderPassData renderPassData) {
        info.isWithinDataBounds = HitTestUtil.isWithinDataRange(info.hitTestPoint, rs, renderPassData);

        // Vertical mode ignores hitTestRadius and only uses half the point width as the hit
        // distance.
        final float xHalfRangePx = renderPassData.dataPointWidthPx / 2;
        info.isHit = HitTestUtil.isWithinHitDistance(info, renderPassData, xHalfRangePx);
    }
}
