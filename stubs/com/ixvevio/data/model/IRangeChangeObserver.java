// Stand-in for the charting library's IRangeChangeObserver (com.ixvevio, outside this tree): told
// when a range's min or max changes.
package com.ixvevio.data.model;

public interface IRangeChangeObserver<T extends Comparable<T>> {
    void onRangeChanged(T oldMin, T oldMax, T newMin, T newMax, int changedProperty);
}
