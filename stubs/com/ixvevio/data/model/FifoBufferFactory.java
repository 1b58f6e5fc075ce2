// Stand-in for the charting library's FifoBufferFactory (com.ixvevio, outside this tree): makes
// value columns that keep at most capacity values, dropping the oldest.
package com.ixvevio.data.model;

public final class FifoBufferFactory {
    private FifoBufferFactory() {
    }

    public static <T> ISciList<T> create(Class<T> type, int capacity) {
        return new SciList<>(type, capacity, capacity);
    }
}
