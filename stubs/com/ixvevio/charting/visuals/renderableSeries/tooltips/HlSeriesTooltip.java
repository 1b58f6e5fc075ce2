// Stand-in for the charting library's HlSeriesTooltip (com.ixvevio, outside this tree): shows the
// series name and the values of the hit point, in the series colour.
package com.ixvevio.charting.visuals.renderableSeries.tooltips;

import android.content.Context;

import com.ixvevio.charting.visuals.renderableSeries.hitTest.ErrorBarsSeriesInfo;

public class HlSeriesTooltip extends SeriesTooltipBase<ErrorBarsSeriesInfo> {
    public HlSeriesTooltip(Context context, ErrorBarsSeriesInfo seriesInfo) {
        super(context, seriesInfo);
    }

    @Override
    protected boolean internalUpdate(ErrorBarsSeriesInfo seriesInfo) {
        final StringBuilder sb = new StringBuilder();
        if (seriesInfo.seriesName != null) {
            sb.append(seriesInfo.seriesName);
        }
        sb.append('\n').append(seriesInfo.getFormattedXValue());
        sb.append('\n').append(seriesInfo.getFormattedYValue());
        sb.append('\n').append(seriesInfo.getFormattedHighValue());
        sb.append('\n').append(seriesInfo.getFormattedLowValue());
        setText(sb.toString().trim());
        setSeriesColor(seriesInfo.seriesColor);
        return true;
    }
}
