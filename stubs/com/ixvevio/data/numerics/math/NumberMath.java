// Stand-in for the charting library's math of number types (com.ixvevio, outside this tree): IMath
// for Double, Float, Integer, Long and Short, computed in double and turned back into the type.
package com.ixvevio.data.numerics.math;

/**
 * Every operation except compare, which uses compareTo, is computed in double, and fromDouble
 * narrows the result with a Java cast. Integer results therefore truncate toward zero, and
 * out-of-range values saturate for int and long but wrap for short. LongMath keeps add and
 * substract in long arithmetic, where overflow wraps.
 */
abstract class NumberMath<T extends Number & Comparable<T>> implements IMath<T> {
    @Override
    public T add(T lhs, T rhs) {
        return fromDouble(lhs.doubleValue() + rhs.doubleValue());
    }

    @Override
    public T substract(T lhs, T rhs) {
        return fromDouble(lhs.doubleValue() - rhs.doubleValue());
    }

    @Override
    public T mult(T lhs, double rhs) {
        return fromDouble(lhs.doubleValue() * rhs);
    }

    @Override
    public T mult(T lhs, int rhs) {
        return fromDouble(lhs.doubleValue() * rhs);
    }

    @Override
    public T inc(T value) {
        return fromDouble(value.doubleValue() + 1);
    }

    @Override
    public T dec(T value) {
        return fromDouble(value.doubleValue() - 1);
    }

    @Override
    public T max(T lhs, T rhs) {
        return compare(lhs, rhs) >= 0 ? lhs : rhs;
    }

    @Override
    public T min(T lhs, T rhs) {
        return compare(lhs, rhs) <= 0 ? lhs : rhs;
    }

    @Override
    public int compare(T lhs, T rhs) {
        return lhs.compareTo(rhs);
    }

    @Override
    public boolean isNan(T value) {
        return Double.isNaN(value.doubleValue());
    }

    @Override
    public double toDouble(T value) {
        return value.doubleValue();
    }

    @Override
    public T getZeroValue() {
        return fromDouble(0);
    }

    static final class DoubleMath extends NumberMath<Double> {
        @Override
        public Double fromDouble(double value) {
            return value;
        }

        @Override
        public Double getMinValue() {
            return -Double.MAX_VALUE;
        }

        @Override
        public Double getMaxValue() {
            return Double.MAX_VALUE;
        }
    }

    static final class FloatMath extends NumberMath<Float> {
        @Override
        public Float fromDouble(double value) {
            return (float) value;
        }

        @Override
        public Float getMinValue() {
            return -Float.MAX_VALUE;
        }

        @Override
        public Float getMaxValue() {
            return Float.MAX_VALUE;
        }
    }

    static final class IntegerMath extends NumberMath<Integer> {
        @Override
        public Integer fromDouble(double value) {
            return (int) value;
        }

        @Override
        public Integer getMinValue() {
            return Integer.MIN_VALUE;
        }

        @Override
        public Integer getMaxValue() {
            return Integer.MAX_VALUE;
        }
    }

    static final class LongMath extends NumberMath<Long> {
        @Override
        public Long add(Long lhs, Long rhs) {
            return lhs + rhs;
        }

        @Override
        public Long substract(Long lhs, Long rhs) {
            return lhs - rhs;
        }

        @Override
        public Long fromDouble(double value) {
            return (long) value;
        }

        @Override
        public Long getMinValue() {
            return Long.MIN_VALUE;
        }

        @Override
        public Long getMaxValue() {
            return Long.MAX_VALUE;
        }
    }

    static final class ShortMath extends NumberMath<Short> {
        @Override
        public Short fromDouble(double value) {
            return (short) value;
        }

        @Override
        public Short getMinValue() {
            return Short.MIN_VALUE;
        }

        @Override
        public Short getMaxValue() {
            return Short.MAX_VALUE;
        }
    }
}
