/*
 * Refines xy series info so it reports values interpolated at the hit-test x instead of the
 * nearest data point. After the inherited update, it finds the rendered points before and after
 * that x in the current line render pass. It computes the pixel y between them, or the held step
 * value for a digital line, and stores that pixel position. Finally it converts both pixels back
 * to data values through the render pass's coordinate calculators and the data series' math.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.model.dataSeries.IXyDataSeriesValues;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.renderableSeries.XyRenderableSeriesBase;
import com.ixvevio.charting.visuals.renderableSeries.data.LineRenderPassData;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.core.utility.Guard;

/**
 * Exposes properties of a {@link XyRenderableSeriesBase} at the hit-test point. Uses linear interpolation between the two nearest data-points
 * to calculate the X,Y values at the hit-test point.
 */
public class LerpXySeriesInfo<TX extends Comparable<TX>, TY extends Comparable<TY>>
        extends XySeriesInfo<TX, TY, XyRenderableSeriesBase<TX, TY, ?>> {

    /**
     * Constructs a default Linear Interpolation XySeriesInfo class
     * @param renderableSeries The renderableSeries this SeriesInfo is bound to
     */
    public LerpXySeriesInfo(XyRenderableSeriesBase<TX, TY, ?> renderableSeries) {
        super(renderableSeries);
    }

    @Override
    public void update(HitTestInfo hitTestInfo, boolean verifyHit) {
        super.update(hitTestInfo, verifyHit);
        
        if (verifyHit) {
            IXyDataSeriesValues<TX, TY> ds = (IXyDataSeriesValues<TX, TY>) this.renderableSeries.getDataSeries();
            LineRenderPassData rpd = Guard.as(this.renderableSeries.getCurrentRenderPassData(), LineRenderPassData.class);

            // A non-empty hit, line render-pass data and a data series are all required; without
            // them the fields stay as super.update set them.
            if (!hitTestInfo.isEmpty() && rpd != null && ds != null) {
                boolean isDigitalLine = rpd.isDigitalLine;

                final float x = hitTestInfo.hitTestPoint.x;

                FloatValues xValues = rpd.xCoords;
                FloatValues yValues = rpd.yCoords;

                int i0 = hitTestInfo.pointSeriesIndex;

                int ip = HitTestUtil.findPrecedingIndex(xValues, yValues, x, i0, rpd.closeGaps);
                int ifw = HitTestUtil.findFollowingIndex(xValues, yValues, x, i0, rpd.closeGaps);

                //return nothing if ip -1 or if ifw -1;
                if (ip == -1 || ifw == -1) {
                    return;
                }

                float x0Val;
                float y0Val;
                // A digital line holds each value until the next point, so y is taken from the
                // smaller of the two indices.
                if (isDigitalLine) {
                    if (ip < ifw) {
                        x0Val = x;
                        y0Val = yValues.get(ip);
                    } else {
                        x0Val = x;
                        y0Val = yValues.get(ifw);
                    }
                } else {
                    float y0 = yValues.get(ip);
                    float y1 = yValues.get(ifw);
                    float x1 = xValues.get(ip);
                    float x2 = xValues.get(ifw);
                    x0Val = x;
                    // Linear interpolation at x between (x1, y0) and (x2, y1). For example, x1
                    // 100, y0 50, x2 200, y1 150 and x 150 give 100.
                    y0Val = HitTestUtil.interpolate(x0Val, x1, y0, x2, y1);
                }

                // The swap only affects the stored screen coordinate; the data conversion below
                // still uses the unswapped x0Val and y0Val.
                if(rpd.isVerticalChart()){
                	this.xyCoordinate.set(y0Val, x0Val);
            	}
            	else{
            		this.xyCoordinate.set(x0Val, y0Val);
            	}

                ICoordinateCalculator xCalc = rpd.getXCoordinateCalculator();
                ICoordinateCalculator yCalc = rpd.getYCoordinateCalculator();

                // x0Val is the raw hit-test x, so xValue is the data value under the touch, not a
                // data point's own x.
                double xValue = xCalc.getDataValue(x0Val);
                double yValue = yCalc.getDataValue(y0Val);

                this.xValue = ds.getXMath().fromDouble(xValue);
                this.yValue = ds.getYMath().fromDouble(yValue);
            }
        }
    }
}
