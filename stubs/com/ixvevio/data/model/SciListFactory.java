// Stand-in for the charting library's SciListFactory (com.ixvevio, outside this tree): makes the
// value columns of data series.
package com.ixvevio.data.model;

public final class SciListFactory {
    private SciListFactory() {
    }

    public static <T> ISciList<T> create(Class<T> type, int capacity) {
        return new SciList<>(type, capacity, 0);
    }
}
