/*
 * Writes heatmap tooltip text: an optional series name, then one line each for X, Y and Z, framed
 * in the series color.
 */
package com.ixvevio.charting.visuals.renderableSeries.tooltips;

import android.content.Context;

import com.ixvevio.charting.visuals.renderableSeries.hitTest.UniformHeatmapSeriesInfo;

import java.text.DecimalFormat;

public class UniformHeatmapSeriesTooltip extends SeriesTooltipBase<UniformHeatmapSeriesInfo> {

    private final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public UniformHeatmapSeriesTooltip(Context context, UniformHeatmapSeriesInfo seriesInfo) {
        super(context, seriesInfo);
    }

    @Override
    protected boolean internalUpdate(UniformHeatmapSeriesInfo seriesInfo) {

        StringBuilder sb = new StringBuilder();

        if (seriesInfo.seriesName != null) {
            sb.append(seriesInfo.seriesName);
            sb.append("\n");
        }

        // Unlike X and Y, Z is not formatted by the info. It uses a fixed two-decimal pattern, so
        // a zValue of 3.14159 shows as "Z: 3.14".
        sb.append(String.format("X: %s", seriesInfo.getFormattedXValue())).append("\n")
                .append(String.format("Y: %s", seriesInfo.getFormattedYValue())).append("\n")
                .append(String.format("Z: %s", decimalFormat.format(seriesInfo.zValue)));

        setText(sb.toString());

        setSeriesColor(seriesInfo.seriesColor);


        return true;
    }

}
