// Stand-in for the charting library's XySeriesTooltip (com.ixvevio, outside this tree): shows the
// series name and the values of the hit point, in the series colour.
package com.ixvevio.charting.visuals.renderableSeries.tooltips;

import android.content.Context;

import com.ixvevio.charting.visuals.renderableSeries.hitTest.XySeriesInfo;

public class XySeriesTooltip extends SeriesTooltipBase<XySeriesInfo> {
    public XySeriesTooltip(Context context, XySeriesInfo seriesInfo) {
        super(context, seriesInfo);
    }

    @Override
    protected boolean internalUpdate(XySeriesInfo seriesInfo) {
        final StringBuilder sb = new StringBuilder();
        if (seriesInfo.seriesName != null) {
            sb.append(seriesInfo.seriesName);
        }
        sb.append('\n').append(seriesInfo.getFormattedXValue());
        sb.append('\n').append(seriesInfo.getFormattedYValue());
        setText(sb.toString().trim());
        setSeriesColor(seriesInfo.seriesColor);
        return true;
    }
}
