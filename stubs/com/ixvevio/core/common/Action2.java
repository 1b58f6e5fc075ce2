// Stand-in for the charting library's Action2 (com.ixvevio, outside this tree): a two-argument
// callback.
package com.ixvevio.core.common;

public interface Action2<T1, T2> {
    void execute(T1 arg1, T2 arg2);
}
