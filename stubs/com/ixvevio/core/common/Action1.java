// Stand-in for the charting library's Action1 (com.ixvevio, outside this tree): a one-argument
// callback.
package com.ixvevio.core.common;

public interface Action1<T> {
    void execute(T arg);
}
