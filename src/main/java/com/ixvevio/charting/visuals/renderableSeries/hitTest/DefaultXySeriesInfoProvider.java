/*
 * Plugs xy-specific pieces into SeriesInfoProviderBase. It accepts any series derived from
 * XyRenderableSeriesBase, builds an XySeriesInfo bound to the provider's renderableSeries, and
 * wraps a given info in an XySeriesTooltip for the supplied context.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import android.content.Context;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.XyRenderableSeriesBase;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.ISeriesTooltip;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.XySeriesTooltip;

/**
 * An implementation of {@link ISeriesInfoProvider} that works with all xy series
 * (does not contain any custom
 * logic).
 */
public class DefaultXySeriesInfoProvider
        extends SeriesInfoProviderBase<XyRenderableSeriesBase<?, ?, ?>, XySeriesInfo<?, ?, ? extends XyRenderableSeriesBase<?, ?, ?>>> {

    @Override
    protected boolean isOfValidType(IRenderableSeries renderableSeries) {
        return renderableSeries instanceof XyRenderableSeriesBase;
    }

    @Override
    protected XySeriesInfo<?, ?, ? extends XyRenderableSeriesBase<?, ?, ?>> getSeriesInfoInternal() {
        // A fresh XySeriesInfo is created on every call. It binds whatever series the
        // renderableSeries field holds at that moment.
        return new XySeriesInfo<>(this.renderableSeries);
    }

    @Override
    protected ISeriesTooltip getSeriesTooltipInternal(Context context, XySeriesInfo seriesInfo) {
        return new XySeriesTooltip(context, seriesInfo);
    }
}
