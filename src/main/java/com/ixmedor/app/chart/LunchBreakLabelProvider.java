/*
 * Prints 11:30/13:00 at category 120, the middle tick of TradingMinuteTickProvider, and passes
 * every other value to the base formatter.
 */
package com.ixmedor.app.chart;

import com.ixvevio.charting.numerics.labelProviders.TradeChartAxisLabelProvider;

/**
 * 修改坐标轴-显示11:30/13:00
 */
public class LunchBreakLabelProvider extends TradeChartAxisLabelProvider {
    @Override
    public String formatLabel(Comparable dataValue) {
        // The value's text must parse as a double, otherwise NumberFormatException is thrown.
        return Double.valueOf(dataValue.toString()) == 120 ? "11:30/13:00" : super.formatLabel(dataValue);
    }

    @Override
    public String formatCursorLabel(Comparable dataValue) {
        return Double.valueOf(dataValue.toString()) == 120 ? "11:30/13:00" : super.formatCursorLabel(dataValue);
    }
}
