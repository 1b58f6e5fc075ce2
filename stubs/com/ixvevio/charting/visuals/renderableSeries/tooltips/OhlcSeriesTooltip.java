// Stand-in for the charting library's OhlcSeriesTooltip (com.ixvevio, outside this tree): shows the
// series name and the values of the hit point, in the series colour.
package com.ixvevio.charting.visuals.renderableSeries.tooltips;

import android.content.Context;

import com.ixvevio.charting.visuals.renderableSeries.hitTest.OhlcSeriesInfo;

public class OhlcSeriesTooltip extends SeriesTooltipBase<OhlcSeriesInfo> {
    public OhlcSeriesTooltip(Context context, OhlcSeriesInfo seriesInfo) {
        super(context, seriesInfo);
    }

    @Override
    protected boolean internalUpdate(OhlcSeriesInfo seriesInfo) {
        final StringBuilder sb = new StringBuilder();
        if (seriesInfo.seriesName != null) {
            sb.append(seriesInfo.seriesName);
        }
        sb.append('\n').append(seriesInfo.getFormattedXValue());
        sb.append('\n').append(seriesInfo.getFormattedOpenValue());
        sb.append('\n').append(seriesInfo.getFormattedHighValue());
        sb.append('\n').append(seriesInfo.getFormattedLowValue());
        sb.append('\n').append(seriesInfo.getFormattedCloseValue());
        setText(sb.toString().trim());
        setSeriesColor(seriesInfo.seriesColor);
        return true;
    }
}
