/*
 * Implements the generic IMath arithmetic for Byte values. Each Object-typed interface method
 * casts its arguments to Byte and passes them to a typed helper in this class, so callers holding
 * only Object can add, compare, scale and convert bytes. Arithmetic results go through a narrowing
 * cast to byte, so they wrap on overflow instead of failing. Passing anything other than a Byte
 * raises ClassCastException.
 */
package com.ixvevio.data.numerics.math;

import android.support.annotation.NonNull;

import com.ixvevio.core.utility.ComparableUtil;

final class ByteMath implements IMath {
    @Override
    public Object add(@NonNull Object lhs, @NonNull Object rhs) {
        return addBytes((Byte) lhs, (Byte) rhs);
    }

    @Override
    public int compare(@NonNull Object lhs, @NonNull Object rhs) {
        return compareBytes((Byte) lhs, (Byte) rhs);
    }

    @Override
    public Object dec(@NonNull Object value) {
        return decrementByte((Byte) value);
    }

    @Override
    public Object fromDouble(double value) {
        return fromDoubleValue(value);
    }

    @Override
    public Object getMaxValue() {
        return maxValue();
    }

    @Override
    public Object getMinValue() {
        return minValue();
    }

    @Override
    public Object getZeroValue() {
        return zeroValue();
    }

    @Override
    public Object inc(@NonNull Object value) {
        return incrementByte((Byte) value);
    }

    @Override
    public boolean isNan(@NonNull Object value) {
        return isNanByte((Byte) value);
    }

    @Override
    public Object max(@NonNull Object lhs, @NonNull Object rhs) {
        return maxByte((Byte) lhs, (Byte) rhs);
    }

    @Override
    public Object min(@NonNull Object lhs, @NonNull Object rhs) {
        return minByte((Byte) lhs, (Byte) rhs);
    }

    @Override
    public Object mult(@NonNull Object lhs, double rhs) {
        return multiplyByDouble((Byte) lhs, rhs);
    }

    @Override
    public Object mult(@NonNull Object lhs, int rhs) {
        return multiplyByInt((Byte) lhs, rhs);
    }

    @Override
    public Object substract(@NonNull Object lhs, @NonNull Object rhs) {
        return subtractBytes((Byte) lhs, (Byte) rhs);
    }

    @Override
    public double toDouble(@NonNull Object value) {
        return toDoubleValue((Byte) value);
    }

    public Byte minValue() {
        return Byte.MIN_VALUE;
    }

    public Byte maxValue() {
        return Byte.MAX_VALUE;
    }

    public Byte zeroValue() {
        return (byte)0;
    }

    public Byte maxByte(@NonNull Byte lhs, @NonNull Byte rhs) {
        // On a tie rhs is returned; the two values are equal, so only the boxed instance handed
        // back differs.
        return lhs <= rhs ? rhs : lhs;
    }

    public Byte minByte(@NonNull Byte lhs, @NonNull Byte rhs) {
        return lhs >= rhs ? rhs : lhs;
    }

    public boolean isNanByte(@NonNull Byte value) {
        // Bytes have no NaN, so every value is reported as a number.
        return false;
    }

    public double toDoubleValue(@NonNull Byte value) {
        return value;
    }

    public Byte fromDoubleValue(double value) {
        // Returns null instead of a wrapped value when ComparableUtil rejects the double, so
        // callers must handle a null result. Accepted values are truncated by the cast, e.g. 12.9
        // becomes 12.
        return ComparableUtil.canConvertToByte(value) ? (byte)value : null;
    }

    public Byte multiplyByDouble(@NonNull Byte value, double other) {
        // The product is computed in double and then cast, so fractions are truncated toward zero
        // and out-of-range results wrap. For example, 100 * 1.5 = 150.0 narrows to -106.
        return (byte)((double)value * other);
    }

    public Byte multiplyByInt(@NonNull Byte value, int other) {
        return (byte)(value * other);
    }

    public Byte addBytes(@NonNull Byte lhs, @NonNull Byte rhs) {
        // Both operands are promoted to int, summed and narrowed back, so 100 + 100 = 200 becomes
        // -56.
        return (byte)(lhs + rhs);
    }

    public Byte subtractBytes(@NonNull Byte lhs, @NonNull Byte rhs) {
        return (byte)(lhs - rhs);
    }

    public Byte incrementByte(@NonNull Byte value) {
        // Incrementing Byte.MAX_VALUE (127) wraps to -128.
        return (byte)(value + 1);
    }

    public Byte decrementByte(@NonNull Byte value) {
        return (byte)(value - 1);
    }

    public int compareBytes(@NonNull Byte lhs, @NonNull Byte rhs) {
        return lhs.compareTo(rhs);
    }
}
