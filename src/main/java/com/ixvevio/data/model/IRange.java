/*
 * Declares what a range of Comparable values offers: reading and writing min and max, double
 * conversions, validity tests, growth, union, clipping, cloning and change observers. It extends
 * Cloneable so that implementations can declare clone.
 */
package com.ixvevio.data.model;

/*
 * General contract for range models implementation
 */
public interface IRange<T extends Comparable<T>> extends Cloneable
{
    T getMax();
    void setMax(T max);

    T getMin();
    void setMin(T min);

    T getDiff();
    double getMaxAsDouble();
    double getMinAsDouble();

    boolean getIsDefined();
    boolean getIsZero();
    boolean getIsMinMaxValid();

    void setMinMax(T min, T max);
    void setMinMaxDouble(double min, double max);

    /**
     * Takes double bounds and a limiting range. RangeBase clamps the bounds to the limit's double
     * bounds before calling setMinMaxDouble.
     */
    void setMinMaxWithLimit(double min, double max, IRange<T> limit);

    void set(IRange<T> range);
    IRange<T> clone() throws CloneNotSupportedException;

    boolean isValueWithinRange(T value);
    void growBy(double minFraction, double maxFraction);

    void union(IRange<T> range);
    void union(T min, T max);

    void clipTo(IRange<T> range);
    void clipTo(IRange<T> range, RangeClipMode clipMode);

    void addRangeChangeObserver(IRangeChangeObserver<T> observer);
    void removeRangeChangeObserver(IRangeChangeObserver<T> observer);

    Class<T> getValueType();
}
