// Stand-in for the charting library's Func1 (com.ixvevio, outside this tree): a one-argument
// function.
package com.ixvevio.core.common;

public interface Func1<T, R> {
    R func(T arg);
}
