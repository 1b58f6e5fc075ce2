/*
 * Fills the high/low info for an error-bars series at a hit-test point. After the inherited
 * update, it reads x, y, high and low at dataSeriesIndex straight from the data series. It then
 * takes the point's pixel position at pointSeriesIndex from the series' current error-bars
 * render-pass data, swapping the axes on vertical charts.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.model.dataSeries.IHlDataSeriesValues;
import com.ixvevio.charting.visuals.renderableSeries.FastErrorBarsRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.ErrorBarsRenderPassData;

/**
 * Exposes properties of a {@link FastErrorBarsRenderableSeries} at the hit-test point
 */
public class ErrorBarsSeriesInfo <TX extends Comparable<TX>, TY extends Comparable<TY>> 
        extends HlSeriesInfo<TX, TY, FastErrorBarsRenderableSeries<TX, TY>> {

    /**
     * Constructs a default ErrorBarsSeriesInfo class
     * @param series The renderableSeries this SeriesInfo is bound to
     */
    public ErrorBarsSeriesInfo(FastErrorBarsRenderableSeries<TX, TY> series) {
        super(series);
    }

    @Override
    public void update(HitTestInfo hitTestInfo, boolean verifyIsHit) {
        super.update(hitTestInfo, verifyIsHit);

        // The cast assumes the series holds high/low values. When no data series is attached,
        // everything super.update set is left unchanged.
        IHlDataSeriesValues<TX, TY> dataSeries = (IHlDataSeriesValues<TX, TY>) this.renderableSeries.getDataSeries();
        
        if (dataSeries != null) {
            this.xValue = dataSeries.getXValues().get(this.dataSeriesIndex);
            this.yValue = dataSeries.getYValues().get(this.dataSeriesIndex);
            this.highValue = dataSeries.getHighValues().get(this.dataSeriesIndex);
            this.lowValue = dataSeries.getLowValues().get(this.dataSeriesIndex);
            
            ErrorBarsRenderPassData rpd = (ErrorBarsRenderPassData) this.renderableSeries.getCurrentRenderPassData();
            
            // On a vertical chart the y pixel coordinates run along the screen's x axis, so the
            // pair is passed swapped and xyCoordinate stays in screen x,y order.
            if(rpd.isVerticalChart()){
            	this.xyCoordinate.set(rpd.yCoords.get(hitTestInfo.pointSeriesIndex), rpd.xCoords.get(hitTestInfo.pointSeriesIndex));
        	}
        	else{
        		this.xyCoordinate.set(rpd.xCoords.get(hitTestInfo.pointSeriesIndex), rpd.yCoords.get(hitTestInfo.pointSeriesIndex));
        	}
        }
    }
}
