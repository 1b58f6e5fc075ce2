/*
 * Stores x and y values as two parallel DoubleValues columns; add appends to both, keeping each
 * index a matching point.
 */
package com.ixvevio.data;

import com.ixvevio.core.model.DoubleValues;

public class DoubleSeries {
    
    public final DoubleValues xValues;
    public final DoubleValues yValues;

    public DoubleSeries(int capacity) {
        this.xValues = new DoubleValues(capacity);
        this.yValues = new DoubleValues(capacity);
    }

    public void add(double dataX, double dataY) {
        xValues.add(dataX);
        yValues.add(dataY);
    }
}
