// Stand-in for the charting library's Factory (com.ixvevio, outside this tree): makes instances and
// arrays of a type.
package com.ixvevio.core.common;

public interface Factory<T> {
    T create();

    T[] createArray(int size);
}
