/*
 * Supplies OHLC-based series with hover data and tooltips. Any subclass of
 * OhlcRenderableSeriesBase is accepted, so one provider serves every series type derived from it.
 * Each gets an OhlcSeriesInfo, shown through an OhlcSeriesTooltip.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import android.content.Context;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.OhlcRenderableSeriesBase;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.ISeriesTooltip;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.OhlcSeriesTooltip;

public class DefaultOhlcSeriesInfoProvider extends SeriesInfoProviderBase<OhlcRenderableSeriesBase<?, ?, ?>, OhlcSeriesInfo<?, ?>> {

    @Override
    protected boolean isOfValidType(IRenderableSeries rSeries) {
        return rSeries instanceof OhlcRenderableSeriesBase;
    }

    @Override
    protected OhlcSeriesInfo<?, ?> getSeriesInfoInternal() {
        // No cast is needed here because the series type parameter already matches the info
        // constructor.
        return new OhlcSeriesInfo<>(renderableSeries);
    }

    @Override
    protected ISeriesTooltip getSeriesTooltipInternal(Context context, OhlcSeriesInfo info) {
        return new OhlcSeriesTooltip(context, info);
    }
}
