// Stand-in for the charting library's IValues (com.ixvevio, outside this tree): a list of primitive
// values.
package com.ixvevio.core.model;

public interface IValues<T> {
    int size();
}
