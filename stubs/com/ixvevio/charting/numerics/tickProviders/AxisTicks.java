// Stand-in for the charting library's AxisTicks (com.ixvevio, outside this tree): the major and
// minor tick values of an axis.
package com.ixvevio.charting.numerics.tickProviders;

import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.IntegerValues;

public class AxisTicks {
    private final DoubleValues majorTicks = new DoubleValues();
    private final DoubleValues minorTicks = new DoubleValues();
    private final IntegerValues cullingPriorities = new IntegerValues();
    private boolean isFirstMajorTickEven;

    public DoubleValues getMajorTicks() {
        return majorTicks;
    }

    public DoubleValues getMinorTicks() {
        return minorTicks;
    }

    public IntegerValues getCullingPriorities() {
        return cullingPriorities;
    }

    public void setIsFirstMajorTickEven(boolean value) {
        isFirstMajorTickEven = value;
    }

    public void clear() {
        majorTicks.clear();
        minorTicks.clear();
        cullingPriorities.clear();
    }
}
