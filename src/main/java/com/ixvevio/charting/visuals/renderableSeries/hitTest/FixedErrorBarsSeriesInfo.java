/*
 * Builds hit-test info for a fixed-error-bars series, whose high and low ends are derived from the
 * series' error settings rather than stored in the data. The update method reads x and y at
 * dataSeriesIndex and derives highValue and lowValue from y with computeErrorValue. It then takes
 * the point's pixel position from the current render-pass data, swapping the axes on vertical
 * charts. The formatted getters pass those derived values through the y cursor formatter.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.model.dataSeries.IXyDataSeriesValues;
import com.ixvevio.charting.visuals.renderableSeries.ErrorType;
import com.ixvevio.charting.visuals.renderableSeries.FastFixedErrorBarsRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.ErrorBarsRenderPassData;
import com.ixvevio.data.numerics.math.IMath;

/**
 * Exposes properties of a {@link FastFixedErrorBarsRenderableSeries} at the hit-test point
 */
public class FixedErrorBarsSeriesInfo <TX extends Comparable<TX>, TY extends Comparable<TY>> 
        extends XySeriesInfo<TX, TY, FastFixedErrorBarsRenderableSeries<TX, TY>> {

    /**
     * Derived ends that update fills only when a data series is attached; otherwise they keep
     * their previous values.
     */
    public TY lowValue;
    public TY highValue;

    /**
     * Constructs a default FixedErrorBarsSeriesInfo class
     * @param series The renderableSeries this SeriesInfo is bound to
     */
    public FixedErrorBarsSeriesInfo(FastFixedErrorBarsRenderableSeries<TX, TY> series) {
        super(series);
    }

    @Override
    public void update(HitTestInfo hitTestInfo, boolean verifyIsHit) {
        super.update(hitTestInfo, verifyIsHit);

        IXyDataSeriesValues<TX, TY> xyDataSeries = (IXyDataSeriesValues<TX, TY>) this.renderableSeries.getDataSeries();
        
        if (xyDataSeries != null) {
            this.xValue = xyDataSeries.getXValues().get(this.dataSeriesIndex);
            this.yValue = xyDataSeries.getYValues().get(this.dataSeriesIndex);
            
            double errorHigh = renderableSeries.getErrorHigh();
            // Negated as in the series' updateErrorCoords, so the low end lies below the value.
            double errorLow = -renderableSeries.getErrorLow();
            ErrorType errorType = renderableSeries.getErrorType();
            IMath<TY> yMath = xyDataSeries.getYMath();
            this.highValue = this.computeErrorValue(yMath, this.yValue, errorHigh, errorType);
            this.lowValue = this.computeErrorValue(yMath, this.yValue, errorLow, errorType);
            
            ErrorBarsRenderPassData rpd = (ErrorBarsRenderPassData) this.renderableSeries.getCurrentRenderPassData();
            
            if(rpd.isVerticalChart()){
                this.xyCoordinate.set(rpd.yCoords.get(hitTestInfo.pointSeriesIndex), rpd.xCoords.get(hitTestInfo.pointSeriesIndex));
            }
            else{
                this.xyCoordinate.set(rpd.xCoords.get(hitTestInfo.pointSeriesIndex), rpd.yCoords.get(hitTestInfo.pointSeriesIndex));
            }
        }
    }
    
    /**
     * Steps away from the point by the error's magnitude, in the direction of errorValue's sign. A
     * Relative error is scaled by the value; any other type uses errorValue as is. Example: value
     * -10, Relative, errorValue -0.2 gives delta 2 and a result of -10 + 2 * -1 = -12, so the low
     * end stays below even for negative values. An errorValue of 0 returns the point value itself.
     */
    private TY computeErrorValue(IMath<TY> math, TY pointValue, double errorValue, ErrorType errorType) {
        double v = math.toDouble(pointValue);
        double delta = errorType == ErrorType.Relative ? v * errorValue : errorValue;

        return math.fromDouble(v + Math.abs(delta) * Math.signum(errorValue));
    }

    /**
     * Gets formatted High value
     * @return The formatted High value
     */
    public final String getFormattedHighValue() {
        return this.formatYCursorValue(this.highValue);
    }

    /**
     * Gets formatted Low value
     * @return The formatted Low value
     */
    public final String getFormattedLowValue() {
        return this.formatYCursorValue(this.lowValue);
    }
}
