/*
 * Supplies band series with hover data and tooltips. It accepts only FastBandRenderableSeries and
 * creates a BandSeriesInfo bound to the attached series. That info is wrapped in a band tooltip
 * for series tooltips or a band rollover tooltip for rollover.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import android.content.Context;

import com.ixvevio.charting.visuals.renderableSeries.FastBandRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.BandSeriesRolloverTooltip;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.BandSeriesTooltip;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.ISeriesTooltip;

public class DefaultBandSeriesInfoProvider extends SeriesInfoProviderBase<FastBandRenderableSeries<?, ?>, BandSeriesInfo<?, ?>> {

    @Override
    protected boolean isOfValidType(IRenderableSeries rSeries) {
        return rSeries instanceof FastBandRenderableSeries;
    }

    @Override
    protected BandSeriesInfo<?, ?> getSeriesInfoInternal() {
        // A new info object is built on each call, bound to the renderableSeries field held by the
        // base class.
        return new BandSeriesInfo<>(renderableSeries);
    }

    @Override
    protected ISeriesTooltip getSeriesTooltipInternal(Context context, BandSeriesInfo info) {
        return new BandSeriesTooltip(context, info);
    }

    @Override
    protected ISeriesTooltip getRolloverTooltipInternal(Context context, BandSeriesInfo info) {
        return new BandSeriesRolloverTooltip(context, info);
    }
}
