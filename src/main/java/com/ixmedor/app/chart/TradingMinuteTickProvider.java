/*
 * Ignores the data and always places ticks at categories 0, 60, 120, 180 and 240.
 */
package com.ixmedor.app.chart;

import com.ixvevio.charting.numerics.tickProviders.CategoryTickProvider;
import com.ixvevio.core.model.DoubleValues;

/**
 * 交易分钟刻度提供者
 */
public class TradingMinuteTickProvider extends CategoryTickProvider {
    @Override
    protected void updateTicks(DoubleValues dataValues, DoubleValues visibleMinMax) {
        visibleMinMax.clear();
        visibleMinMax.add(new double[]{0,60,120,180,240});
    }
}
