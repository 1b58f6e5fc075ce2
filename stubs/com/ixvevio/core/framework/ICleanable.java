// Stand-in for the charting library's ICleanable (com.ixvevio, outside this tree): an object that
// can be reset for reuse.
package com.ixvevio.core.framework;

public interface ICleanable {
    void clear();
}
