// Stand-in for the charting library's IMath (com.ixvevio, outside this tree): arithmetic on one
// value type.
package com.ixvevio.data.numerics.math;

public interface IMath<T> {
    T add(T lhs, T rhs);

    T substract(T lhs, T rhs);

    T mult(T lhs, double rhs);

    T mult(T lhs, int rhs);

    T inc(T value);

    T dec(T value);

    T max(T lhs, T rhs);

    T min(T lhs, T rhs);

    int compare(T lhs, T rhs);

    boolean isNan(T value);

    double toDouble(T value);

    T fromDouble(double value);

    T getMinValue();

    T getMaxValue();

    T getZeroValue();
}
