/*
 * Range of float values using GenericMathFactory.FLOAT_MATH, which tests for a zero width by
 * passing the float difference to DoubleUtil.isZero.
 */
package com.ixvevio.data.model;

import com.ixvevio.core.utility.DoubleUtil;
import com.ixvevio.data.numerics.math.GenericMathFactory;

public class FloatRange extends NumericRange<Float>
{
    public FloatRange() {
        this(0f, 0f);
    }

    public FloatRange(Float min, Float max) {
        super(min, max, GenericMathFactory.FLOAT_MATH);
    }

    public FloatRange(FloatRange range) {
        super(range, GenericMathFactory.FLOAT_MATH);
    }

    @Override
    public boolean getIsZero()
    {
        return DoubleUtil.isZero(getDiff());
    }

    @Override
    public void growBy(double minFraction, double maxFraction)
    {
        float diff = getDiff();

        boolean isZero = getIsZero();
        // Fractions are cast to float before scaling. Example: min 0, max 10 with fractions 0.1
        // give -1..11, and equal bounds are scaled by themselves. Unlike DoubleRange, the result
        // is not reordered, so negative fractions larger than half the width leave min above max.
        float newMin = getMin() - (isZero ? getMin() : diff) * (float)minFraction;
        float newMax = getMax() + (isZero ? getMax() : diff) * (float)maxFraction;

        setMinMax(newMin, newMax);
    }

    @Override
    public void setMinMaxDouble(double min, double max)
    {
        setMinMax((float) min, (float) max);
    }

    @Override
    public IRange<Float> clone() throws CloneNotSupportedException
    {
        return new FloatRange(this);
    }

    @Override
    public final Class<Float> getValueType()
    {
        return Float.class;
    }
}
