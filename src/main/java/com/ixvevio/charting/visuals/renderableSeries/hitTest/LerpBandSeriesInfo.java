package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.model.dataSeries.IXyyDataSeriesValues;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.renderableSeries.FastBandRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.BandRenderPassData;
import com.ixvevio.core.model.FloatValues;

/**
 * Exposes properties of a {@link FastBandRenderableSeries} at the hit-test point. Uses linear interpolation between the two nearest data-points
 * to calculate the X,Y0,Y1 values at the hit-test point.
 */
public class LerpBandSeriesInfo<TX extends Comparable<TX>, TY extends Comparable<TY>> extends BandSeriesInfo<TX, TY> {

    /**
     * Constructs a default LerpBandSeriesInfo. Uses linear interpolation between the two nearest data-points
     * to calculate the X,Y0,Y1 values at the hit-test point.
     * @param renderableSeries The renderableSeries this SeriesInfo is bound to
     */
    public LerpBandSeriesInfo(FastBandRenderableSeries<TX, TY> renderableSeries) {
        super(renderableSeries);
    }

    /**
     * Updates the contents of the SeriesInfo using the specified {@link HitTestInfo}
     * 
     * @param hitTestInfo the {@link HitTestInfo} used to calculate X,Y series info values
     * @param getNearestPoint When true, the X,Y0,Y1 values and coordinates are interpolated at the hit-test point
     */
    @Override
    public void update(HitTestInfo hitTestInfo, boolean getNearestPoint) {
        // The base update fills nearest-point values first. Those values remain whenever the
        // interpolation below is skipped.
        super.update(hitTestInfo, getNearestPoint);

        if (getNearestPoint) {

            IXyyDataSeriesValues<TX, TY> ds = (IXyyDataSeriesValues<TX, TY>) this.renderableSeries.getDataSeries();
            BandRenderPassData rpd = (BandRenderPassData) this.renderableSeries.getCurrentRenderPassData();

            // Interpolation needs a non-empty hit, a render pass and a data series; otherwise the
            // nearest-point values are kept.
            if (!hitTestInfo.isEmpty() && rpd != null && ds != null) {
                boolean isDigitalLine = rpd.isDigitalLine;

                final float x = hitTestInfo.hitTestPoint.x;

                FloatValues xValues = rpd.xCoords;
                FloatValues y0Values = rpd.yCoords;
                FloatValues y1Values = rpd.y1Coords;

                int i0 = hitTestInfo.pointSeriesIndex;

                // Neighbours around the hit x are found from the y0 line only, honouring
                // closeGaps. Either index is -1 when there is no usable neighbour on that side.
                int ip = HitTestUtil.findPrecedingIndex(xValues, y0Values, x, i0, rpd.closeGaps);
                int ifw = HitTestUtil.findFollowingIndex(xValues, y0Values, x, i0, rpd.closeGaps);

                //return nothing if ip -1 or if ifw -1;
                if (ip == -1 || ifw == -1) return;

                float x0Val, y0Val, y1Val;
                // A digital line takes both edges from the preceding point when it comes first,
                // otherwise from the following point, with no interpolation.
                if (isDigitalLine) {
                    if (ip < ifw) {
                        x0Val = x;
                        y0Val = y0Values.get(ip);
                        y1Val = y1Values.get(ip);
                    } else {
                        x0Val = x;
                        y0Val = y0Values.get(ifw);
                        y1Val = y1Values.get(ifw);
                    }
                } else {
                    float y0 = y0Values.get(ip);
                    float y1 = y0Values.get(ifw);
                    float y2 = y1Values.get(ip);
                    float y3 = y1Values.get(ifw);
                    float x1 = xValues.get(ip);
                    float x2 = xValues.get(ifw);
                    x0Val = x;
                    // Both edges are interpolated between the same pair of points. For example,
                    // x=15 between (10, 100) and (20, 200) gives 150.
                    y0Val = HitTestUtil.interpolate(x0Val, x1, y0, x2, y1);
                    y1Val = HitTestUtil.interpolate(x0Val, x1, y2, x2, y3);
                }

                // Vertical charts swap the axes, so the y pixel coordinate is stored first for
                // both edges.
                if(rpd.isVerticalChart()){
                    this.xyCoordinate.set(y0Val, x0Val);
                    this.xy1Coordinate.set(y1Val, x0Val);
                }
                else{
                    this.xyCoordinate.set(x0Val, y0Val);
                    this.xy1Coordinate.set(x0Val, y1Val);
                }

                ICoordinateCalculator xCalc = rpd.getXCoordinateCalculator();
                ICoordinateCalculator yCalc = rpd.getYCoordinateCalculator();

                // Pixel results go back through the axis calculators to data values, then into the
                // series' own X and Y types.
                double xValue = xCalc.getDataValue(x0Val);
                double yValue0 = yCalc.getDataValue(y0Val);
                double yValue1 = yCalc.getDataValue(y1Val);

                this.xValue = ds.getXMath().fromDouble(xValue);
                this.yValue = ds.getYMath().fromDouble(yValue0);
                this.y1Value = ds.getYMath().fromDouble(yValue1);
            }
        }
    }
}
