// Stand-in for the charting library's IDisposable (com.ixvevio, outside this tree): a resource to
// release.
package com.ixvevio.core.framework;

public interface IDisposable extends AutoCloseable {
    void dispose();

    @Override
    void close() throws Exception;
}
