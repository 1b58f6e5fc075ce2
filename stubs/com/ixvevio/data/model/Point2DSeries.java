// Stand-in for the charting library's Point2DSeries (com.ixvevio, outside this tree): the x and y
// values of resampled points.
package com.ixvevio.data.model;

import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.IntegerValues;

public class Point2DSeries {
    public final DoubleValues xValues;
    public final DoubleValues yValues;
    public final IntegerValues indices;

    public Point2DSeries() {
        this(new DoubleValues(), new DoubleValues(), new IntegerValues());
    }

    public Point2DSeries(DoubleValues xValues, DoubleValues yValues, IntegerValues indices) {
        this.xValues = xValues;
        this.yValues = yValues;
        this.indices = indices;
    }

    public void clear() {
        xValues.clear();
        yValues.clear();
        indices.clear();
    }

    public void disposeItems() {
        xValues.disposeItems();
        yValues.disposeItems();
        indices.disposeItems();
    }
}
