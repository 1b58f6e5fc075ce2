// Stand-in for the charting library's ISuspendable (com.ixvevio, outside this tree): an element
// whose updates can be suspended.
package com.ixvevio.core.framework;

public interface ISuspendable {
    IUpdateSuspender suspendUpdates();

    void resumeUpdates(IUpdateSuspender suspender);

    void decrementSuspend();

    boolean getIsSuspended();
}
