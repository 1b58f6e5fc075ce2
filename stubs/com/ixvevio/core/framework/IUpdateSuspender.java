// Stand-in for the charting library's IUpdateSuspender (com.ixvevio, outside this tree): the token
// of a suspension.
package com.ixvevio.core.framework;

public interface IUpdateSuspender extends AutoCloseable {
    boolean getResumeTargetOnClose();

    void setResumeTargetOnClose(boolean value);

    boolean isSuspended();

    void dispose();

    @Override
    void close();
}
