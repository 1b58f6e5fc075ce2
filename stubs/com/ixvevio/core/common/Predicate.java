// Stand-in for the charting library's Predicate (com.ixvevio, outside this tree): selects items of
// a list.
package com.ixvevio.core.common;

public interface Predicate<T> {
    boolean select(T item);
}
