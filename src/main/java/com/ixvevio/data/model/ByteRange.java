/*
 * Range of byte values using GenericMathFactory.BYTE_MATH, where grown and double-set bounds are
 * narrowed back to byte.
 */
package com.ixvevio.data.model;

import com.ixvevio.data.numerics.math.GenericMathFactory;

public class ByteRange extends NumericRange<Byte>
{
    public ByteRange() {
        this((byte) 0, (byte) 0);
    }

    public ByteRange(Byte min, Byte max) {
        super(min, max, GenericMathFactory.BYTE_MATH);
    }

    public ByteRange(ByteRange range) {
        super(range, GenericMathFactory.BYTE_MATH);
    }

    @Override
    public void growBy(double minFraction, double maxFraction)
    {
        byte diff = getDiff();

        // Offsets are computed in double and narrowed to byte, so results past -128..127 wrap.
        // Example: min 10, max 20 with fractions 0.5 give 5..25, and when min equals max each
        // bound is scaled by itself.
        byte newMin = (byte) (getMin() - (diff == 0 ? getMin() * minFraction : (int)diff * minFraction));
        byte newMax = (byte) (getMax() + (diff == 0 ? getMax() * maxFraction : (int)diff * maxFraction));

        setMinMax(newMin, newMax);
    }

    @Override
    public void setMinMaxDouble(double min, double max)
    {
        setMinMax((byte)min, (byte)max);
    }

    @Override
    public IRange<Byte> clone() throws CloneNotSupportedException
    {
        return new ByteRange(this);
    }

    @Override
    public final Class<Byte> getValueType()
    {
        return Byte.class;
    }
}
