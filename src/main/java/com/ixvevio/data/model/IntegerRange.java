/*
 * Range of int values using GenericMathFactory.INTEGER_MATH, where growBy and setMinMaxDouble
 * truncate their double results to int.
 */
package com.ixvevio.data.model;

import com.ixvevio.data.numerics.math.GenericMathFactory;

public class IntegerRange extends NumericRange<Integer>
{
    public IntegerRange() {
        this(0, 0);
    }

    public IntegerRange(Integer min, Integer max) {
        super(min, max, GenericMathFactory.INTEGER_MATH);
    }

    public IntegerRange(IntegerRange range) {
        super(range, GenericMathFactory.INTEGER_MATH);
    }

    @Override
    public void growBy(double minFraction, double maxFraction)
    {
        int diff = getDiff();

        // Example: min 10, max 30 with fractions 0.1 give 8..32. A zero diff scales each bound by
        // itself, so 0..0 stays 0..0 and setMinMax then sends no notification.
        int newMin = getMin() - (int)(diff == 0 ? getMin() * minFraction : diff * minFraction);
        int newMax = getMax() + (int)(diff == 0 ? getMax() * maxFraction : diff * maxFraction);

        setMinMax(newMin, newMax);
    }

    @Override
    public void setMinMaxDouble(double min, double max)
    {
        setMinMax((int) min, (int) max);
    }

    @Override
    public IRange<Integer> clone() throws CloneNotSupportedException
    {
        return new IntegerRange(this);
    }

    @Override
    public final Class<Integer> getValueType()
    {
        return Integer.class;
    }
}
