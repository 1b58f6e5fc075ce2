// Stand-in for the charting library's IAttachable (com.ixvevio, outside this tree): an element that
// attaches to a parent.
package com.ixvevio.core.framework;

public interface IAttachable<T> {
    void attachTo(T parent);

    void detach();

    boolean isAttached();
}
