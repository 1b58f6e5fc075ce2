/*
 * Once setTicks holds a non-null array, each update clears the list it is handed and fills it with
 * exactly those values; with null it changes nothing.
 */
package com.ixmedor.app.chart;

import com.ixvevio.charting.numerics.tickProviders.NumericTickProvider;
import com.ixvevio.core.model.DoubleValues;

/**
 * 自定义刻度，只是赋值一个数组
 */
public class CustomTickProvider extends NumericTickProvider {
    private double[] ticks;
    public void setTicks(double[] ticks) {
        this.ticks = ticks;
    }

    @Override
    protected void updateTicks(DoubleValues dataValues, DoubleValues visibleMinMax) {
        if (ticks!=null) {
            visibleMinMax.clear();
            visibleMinMax.add(ticks);
        }
    }
}
