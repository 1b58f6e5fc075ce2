// Stand-in for the charting library's IAxisInfoUpdatable (com.ixvevio, outside this tree).
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.core.framework.ICleanable;

public interface IAxisInfoUpdatable extends ICleanable {
    IAxis getAxis();

    void update(Comparable dataValue);
}
