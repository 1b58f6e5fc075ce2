/*
 * Integer range for indices using GenericMathFactory.INTEGER_MATH. It counts as defined only when
 * the base test passes and both bounds are also non-negative, and growBy truncates each offset and
 * keeps min at or below max.
 */
package com.ixvevio.data.model;

import com.ixvevio.data.numerics.math.GenericMathFactory;

public class IndexRange extends NumericRange<Integer> {
    public IndexRange() {
        this(0, 0);
    }

    public IndexRange(Integer min, Integer max) {
        super(min, max, GenericMathFactory.INTEGER_MATH);
    }

    public IndexRange(IndexRange range) {
        super(range, GenericMathFactory.INTEGER_MATH);
    }

    @Override
    public boolean getIsDefined() {
        return super.getIsDefined() && getMin() >= 0 && getMax() >= 0;
    }

    @Override
    public void growBy(double minFraction, double maxFraction)
    {
        int diff = getDiff();

        boolean isZero = getIsZero();
        // Each offset is truncated to int before it is applied. Example: min 10, max 20 with
        // fractions 0.15 give offsets of 1, so the range becomes 9..21.
        int newMin = getMin() - (int) ((isZero ? getMin() : diff) * minFraction);
        int newMax = (int) ((isZero ? getMax() : diff) * maxFraction) + getMax();

        // This reorders bounds that negative fractions have pushed past each other.
        if (newMin >= newMax)
        {
            int tempNewMin = newMin;
            newMin = newMax;
            newMax = tempNewMin;
        }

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
        return new IndexRange(this);
    }

    @Override
    public final Class<Integer> getValueType()
    {
        return Integer.class;
    }
}
