/*
 * Range of long values using GenericMathFactory.LONG_MATH, where grown and double-set bounds are
 * truncated to long.
 */
package com.ixvevio.data.model;

import com.ixvevio.data.numerics.math.GenericMathFactory;

public class LongRange extends NumericRange<Long>
{
    public LongRange() {
        this(0L, 0L);
    }

    public LongRange(Long min, Long max) {
        super(min, max, GenericMathFactory.LONG_MATH);
    }

    public LongRange(LongRange range) {
        super(range, GenericMathFactory.LONG_MATH);
    }

    @Override
    public void growBy(double minFraction, double maxFraction)
    {
        long diff = getDiff();

        // Offsets are computed in double and truncated to long. Example: min 100, max 200 with
        // fractions 0.25 give 75..225. With equal bounds, 50..50 and fractions 0.1 give 45..55.
        long newMin = getMin() - (long)(diff == 0L ? getMin() * minFraction : diff * minFraction);
        long newMax = getMax() + (long)(diff == 0L ? getMax() * maxFraction : diff * maxFraction);

        setMinMax(newMin, newMax);
    }

    @Override
    public void setMinMaxDouble(double min, double max)
    {
        setMinMax((long) min, (long) max);
    }

    @Override
    public IRange<Long> clone() throws CloneNotSupportedException
    {
        return new LongRange(this);
    }

    @Override
    public final Class<Long> getValueType()
    {
        return Long.class;
    }
}
