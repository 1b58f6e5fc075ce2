/*
 * Supplies uniform heatmap series with hover data and tooltips. Only
 * FastUniformHeatmapRenderableSeries are accepted, and each gets a UniformHeatmapSeriesInfo built
 * on the series. That info is displayed through a UniformHeatmapSeriesTooltip.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import android.content.Context;

import com.ixvevio.charting.visuals.renderableSeries.FastUniformHeatmapRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.ISeriesTooltip;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.UniformHeatmapSeriesTooltip;

public class DefaultUniformHeatmapSeriesInfoProvider extends SeriesInfoProviderBase<FastUniformHeatmapRenderableSeries<?, ?, ?>, UniformHeatmapSeriesInfo<?, ?, ?>> {

    @Override
    protected boolean isOfValidType(IRenderableSeries rSeries) {
        return rSeries instanceof FastUniformHeatmapRenderableSeries;
    }

    @Override
    protected UniformHeatmapSeriesInfo<?, ?, ?> getSeriesInfoInternal() {
        // The cast narrows the base class's series field to the three-parameter heatmap type that
        // the info constructor takes.
        return new UniformHeatmapSeriesInfo<>((FastUniformHeatmapRenderableSeries<?, ?, ?>)
                renderableSeries);
    }

    @Override
    protected ISeriesTooltip getSeriesTooltipInternal(Context context, UniformHeatmapSeriesInfo info) {
        return new UniformHeatmapSeriesTooltip(context, info);
    }
}
