/*
 * Supplies error bar series with hover data and tooltips. Only FastErrorBarsRenderableSeries are
 * accepted, and each gets an ErrorBarsSeriesInfo. That info is shown through the high-low series
 * tooltip rather than a tooltip of its own type.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import android.content.Context;

import com.ixvevio.charting.visuals.renderableSeries.FastErrorBarsRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.HlSeriesTooltip;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.ISeriesTooltip;

public class DefaultErrorBarsSeriesInfoProvider extends SeriesInfoProviderBase<FastErrorBarsRenderableSeries<?, ?>, ErrorBarsSeriesInfo<?, ?>> {

    @Override
    protected boolean isOfValidType(IRenderableSeries rSeries) {
        return rSeries instanceof FastErrorBarsRenderableSeries;
    }

    @Override
    protected ErrorBarsSeriesInfo<?, ?> getSeriesInfoInternal() {
        // The cast narrows the base class's series field to the error bar type that the info
        // constructor needs.
        return new ErrorBarsSeriesInfo<>(((FastErrorBarsRenderableSeries<?, ?>)renderableSeries));
    }

    @Override
    protected ISeriesTooltip getSeriesTooltipInternal(Context context, ErrorBarsSeriesInfo info) {
        return new HlSeriesTooltip(context, info);
    }
}
