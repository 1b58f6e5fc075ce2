// Stand-in for the charting library's NumericRange (com.ixvevio, outside this tree): the base of
// the ranges of numbers.
package com.ixvevio.data.model;

import com.ixvevio.data.numerics.math.IMath;

public abstract class NumericRange<T extends Comparable<T>> extends RangeBase<T> {
    protected NumericRange(T min, T max, IMath<T> math) {
        super(min, max, math);
    }

    protected NumericRange(NumericRange<T> range, IMath<T> math) {
        super(range, math);
    }

    @Override
    public double getMinAsDouble() {
        return math.toDouble(getMin());
    }

    @Override
    public double getMaxAsDouble() {
        return math.toDouble(getMax());
    }
}
