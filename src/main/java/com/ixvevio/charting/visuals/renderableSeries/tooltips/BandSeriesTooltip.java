/*
 * Builds the text of one band tooltip: the series name if present, then the two band values. The
 * two values are placed in a fixed order by size rather than by series. The frame color comes from
 * the injected selector, so one class serves both the Y and Y1 tooltip of a band.
 */
package com.ixvevio.charting.visuals.renderableSeries.tooltips;

import android.content.Context;

import com.ixvevio.charting.visuals.renderableSeries.hitTest.BandSeriesInfo;
import com.ixvevio.core.utility.ComparableUtil;

public class BandSeriesTooltip extends SeriesTooltipBase<BandSeriesInfo> {

    public interface BandSeriesColorSelector {
        int selectColorFrom(BandSeriesInfo seriesInfo);
    }

    public static final BandSeriesColorSelector Y_SERIES_COLOR_SELECTOR = new BandSeriesColorSelector() {
        @Override
        public int selectColorFrom(BandSeriesInfo seriesInfo) {
            return seriesInfo.seriesColor;
        }
    };

    public static final BandSeriesColorSelector Y1_SERIES_COLOR_SELECTOR = new BandSeriesColorSelector() {
        @Override
        public int selectColorFrom(BandSeriesInfo seriesInfo) {
            return seriesInfo.y1SeriesColor;
        }
    };

    /**
     * This field chooses which of the two band colors drives this tooltip's frame.
     */
    private final BandSeriesColorSelector colorSelector;

    public BandSeriesTooltip(Context context, BandSeriesInfo seriesInfo, BandSeriesColorSelector colorSelector) {
        super(context, seriesInfo);

        this.colorSelector = colorSelector;
    }

    public BandSeriesTooltip(Context context, BandSeriesInfo seriesInfo) {
        this(context, seriesInfo, Y_SERIES_COLOR_SELECTOR);
    }

    @Override
    protected boolean internalUpdate(BandSeriesInfo seriesInfo) {

        StringBuilder sb = new StringBuilder();

        if (seriesInfo.seriesName != null) {
            sb.append(seriesInfo.seriesName);
            sb.append("\n");
        }

        String yValue;
        String y1Value;

        // The value that compares greater or equal is listed first. For example, with yValue 5 and
        // y1Value 8 the compare result is below zero, so the first line shows the formatted Y1
        // value 8 and the second line shows 5.
        if (ComparableUtil.compare(seriesInfo.yValue, seriesInfo.y1Value) >= 0) {
            yValue = seriesInfo.getFormattedYValue();
            y1Value = seriesInfo.getFormattedY1Value();
        } else {
            yValue = seriesInfo.getFormattedY1Value();
            y1Value = seriesInfo.getFormattedYValue();
        }

        sb.append(yValue)
                .append("\n")
                .append(y1Value);

        setText(sb.toString());

        setSeriesColor(colorSelector.selectColorFrom(seriesInfo));

        return true;
    }
}
