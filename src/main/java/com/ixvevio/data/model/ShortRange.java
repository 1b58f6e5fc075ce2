/*
 * Range of short values using GenericMathFactory.SHORT_MATH, where grown and double-set bounds are
 * narrowed back to short.
 */
package com.ixvevio.data.model;

import com.ixvevio.data.numerics.math.GenericMathFactory;

public class ShortRange extends NumericRange<Short>
{
    public ShortRange() {
        this((short)0, (short)0);
    }

    public ShortRange(Short min, Short max) {
        super(min, max, GenericMathFactory.SHORT_MATH);
    }

    public ShortRange(ShortRange range) {
        super(range, GenericMathFactory.SHORT_MATH);
    }

    @Override
    public void growBy(double minFraction, double maxFraction)
    {
        short diff = getDiff();

        // Offsets are computed in double and narrowed to short, so results past -32768..32767
        // wrap. Example: min 100, max 300 with fractions 0.1 give 80..320, and equal bounds are
        // scaled by themselves.
        short newMin = (short) (getMin() - (diff == 0 ? getMin() * minFraction : (int)diff * minFraction));
        short newMax = (short) (getMax() + (diff == 0 ? getMax() * maxFraction : (int)diff * maxFraction));

        setMinMax(newMin, newMax);
    }

    @Override
    public void setMinMaxDouble(double min, double max)
    {
        setMinMax((short) min, (short) max);
    }

    @Override
    public IRange<Short> clone() throws CloneNotSupportedException
    {
        return new ShortRange(this);
    }

    @Override
    public final Class<Short> getValueType()
    {
        return Short.class;
    }
}
