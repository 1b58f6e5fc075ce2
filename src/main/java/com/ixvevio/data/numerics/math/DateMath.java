/*
 * Implements IMath for java.util.Date by treating each date as its millisecond count since the
 * epoch. Every Object-typed method casts to Date and delegates to a typed helper, which works on
 * getTime() and wraps the result in a new Date. Sums, differences and products are therefore raw
 * millisecond arithmetic: adding two dates adds both epoch offsets, and inc and dec step by a
 * single millisecond.
 */
package com.ixvevio.data.numerics.math;

import android.support.annotation.NonNull;

import com.ixvevio.core.utility.DateUtil;

import java.util.Date;

final class DateMath implements IMath {
    @Override
    public Object add(@NonNull Object lhs, @NonNull Object rhs) {
        return addDates((Date) lhs, (Date) rhs);
    }

    @Override
    public int compare(@NonNull Object lhs, @NonNull Object rhs) {
        return compareDates((Date) lhs, (Date) rhs);
    }

    @Override
    public Object dec(@NonNull Object value) {
        return decrementDate((Date) value);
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
        return incrementDate((Date) value);
    }

    @Override
    public boolean isNan(@NonNull Object value) {
        return isNanDate((Date) value);
    }

    @Override
    public Object max(@NonNull Object lhs, @NonNull Object rhs) {
        return maxDate((Date) lhs, (Date) rhs);
    }

    @Override
    public Object min(@NonNull Object lhs, @NonNull Object rhs) {
        return minDate((Date) lhs, (Date) rhs);
    }

    @Override
    public Object mult(@NonNull Object lhs, double rhs) {
        return multiplyByDouble((Date) lhs, rhs);
    }

    @Override
    public Object mult(@NonNull Object lhs, int rhs) {
        return multiplyByInt((Date) lhs, rhs);
    }

    @Override
    public Object substract(@NonNull Object lhs, @NonNull Object rhs) {
        return subtractDates((Date) lhs, (Date) rhs);
    }

    @Override
    public double toDouble(@NonNull Object value) {
        return toDoubleValue((Date) value);
    }

    public Date minValue() {
        return DateUtil.DATE_MIN_VALUE;
    }

    public Date maxValue() {
        return DateUtil.DATE_MAX_VALUE;
    }

    public Date zeroValue() {
        // The zero value is the same DateUtil constant that minValue returns.
        return DateUtil.DATE_MIN_VALUE;
    }

    public Date maxDate(@NonNull Date lhs, @NonNull Date rhs) {
        // Compares the millisecond values directly; on a tie rhs is returned.
        return lhs.getTime() <= rhs.getTime() ? rhs : lhs;
    }

    public Date minDate(@NonNull Date lhs, @NonNull Date rhs) {
        return lhs.getTime() >= rhs.getTime() ? rhs : lhs;
    }

    public boolean isNanDate(@NonNull Date value) {
        // Dates have no NaN, so this always reports false.
        return false;
    }

    public double toDoubleValue(@NonNull Date value) {
        return value.getTime();
    }

    public Date fromDoubleValue(double value) {
        // The double is truncated toward zero to whole milliseconds, e.g. 1500.9 gives a date 1500
        // ms after the epoch.
        return new Date((long)value);
    }

    public Date multiplyByDouble(@NonNull Date value, double other) {
        // The long millisecond value is promoted to double, scaled, then truncated back to long,
        // e.g. 1000 ms times 2.5 gives 2500 ms.
        return new Date((long)(value.getTime() * other));
    }

    public Date multiplyByInt(@NonNull Date value, int other) {
        // Multiplies in long arithmetic, e.g. 2000 ms times 3 gives a date 6000 ms after the
        // epoch.
        return new Date(value.getTime() * other);
    }

    public Date addDates(@NonNull Date lhs, @NonNull Date rhs) {
        return new Date(lhs.getTime() + rhs.getTime());
    }

    public Date subtractDates(@NonNull Date lhs, @NonNull Date rhs) {
        // Subtracts millisecond counts, so the result is a Date holding the interval length. For
        // example, 5000 ms minus 2000 ms gives a date 3000 ms after the epoch.
        return new Date(lhs.getTime() - rhs.getTime());
    }

    public Date incrementDate(@NonNull Date value) {
        return new Date(value.getTime() + 1);
    }

    public Date decrementDate(@NonNull Date value) {
        return new Date(value.getTime() - 1);
    }

    public int compareDates(@NonNull Date lhs, @NonNull Date rhs) {
        return lhs.compareTo(rhs);
    }
}
