/*
 * Supplies fixed error bar series with hover data and tooltips. Only
 * FastFixedErrorBarsRenderableSeries are accepted, and each gets a FixedErrorBarsSeriesInfo, which
 * is displayed through a FixedErrorBarSeriesTooltip.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import android.content.Context;

import com.ixvevio.charting.visuals.renderableSeries.FastFixedErrorBarsRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.FixedErrorBarSeriesTooltip;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.ISeriesTooltip;

public class DefaultFixedErrorBarsSeriesInfoProvider extends SeriesInfoProviderBase<FastFixedErrorBarsRenderableSeries<?, ?>, FixedErrorBarsSeriesInfo<?, ?>> {

    @Override
    protected boolean isOfValidType(IRenderableSeries rSeries) {
        return rSeries instanceof FastFixedErrorBarsRenderableSeries;
    }

    @Override
    protected FixedErrorBarsSeriesInfo<?, ?> getSeriesInfoInternal() {
        // The cast narrows the base class's series field to the fixed error bar type that the info
        // constructor takes.
        return new FixedErrorBarsSeriesInfo<>((FastFixedErrorBarsRenderableSeries<?, ?>)
                renderableSeries);
    }

    @Override
    protected ISeriesTooltip getSeriesTooltipInternal(Context context, FixedErrorBarsSeriesInfo info) {
        return new FixedErrorBarSeriesTooltip(context, info);
    }
}
