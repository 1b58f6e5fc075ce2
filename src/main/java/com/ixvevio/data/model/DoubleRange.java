/*
 * Range of double values using GenericMathFactory.DOUBLE_MATH. It tests for a zero width with
 * DoubleUtil.isZero instead of an exact comparison, and growBy keeps min at or below max and
 * widens a range collapsed at zero to -1..1.
 */
package com.ixvevio.data.model;

import com.ixvevio.core.utility.DoubleUtil;
import com.ixvevio.data.numerics.math.GenericMathFactory;

public class DoubleRange extends NumericRange<Double>
{
    public DoubleRange() {
        this(0d, 0d);
    }

    public DoubleRange(Double min, Double max) {
        super(min, max, GenericMathFactory.DOUBLE_MATH);
    }

    public DoubleRange(DoubleRange range) {
        super(range, GenericMathFactory.DOUBLE_MATH);
    }

    @Override
    public boolean getIsZero()
    {
        return DoubleUtil.isZero(getDiff());
    }

    @Override
    public void growBy(double minFraction, double maxFraction)
    {
        double diff = getDiff();

        boolean isZero = getIsZero();
        // Example: min 2, max 2 with fractions 0.5 scale each bound by itself, giving 1..3. Min 0,
        // max 10 with fractions 0.1 give -1..11.
        double newMin = getMin() - (isZero ? getMin() : diff) * minFraction;
        double newMax = getMax() + (isZero ? getMax() : diff) * maxFraction;

        if (newMin >= newMax)
        {
            double tempNewMin = newMin;
            newMin = newMax;
            newMax = tempNewMin;
        }

        // Scaling a 0..0 range by itself leaves it at 0..0, so it is replaced by -1..1 to give the
        // range a usable width.
        if (DoubleUtil.isZero(newMin - newMax) && DoubleUtil.isZero(newMin))
        {
            newMin = -1;
            newMax = 1;
        }

        setMinMax(newMin, newMax);
    }

    @Override
    public void setMinMaxDouble(double min, double max)
    {
        setMinMax(min, max);
    }

    @Override
    public IRange<Double> clone() throws CloneNotSupportedException
    {
        return new DoubleRange(this);
    }

    @Override
    public final Class<Double> getValueType()
    {
        return Double.class;
    }
}
