// Stand-in for the charting library's IAxisDelta (com.ixvevio, outside this tree): the major and
// minor tick spacing of an axis.
package com.ixvevio.charting.numerics.deltaCalculators;

public interface IAxisDelta<T extends Comparable<T>> {
    T getMajorDelta();

    T getMinorDelta();

    void setMinorMajorDelta(T minorDelta, T majorDelta);
}
