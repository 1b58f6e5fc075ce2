// Stand-in for the charting library's AxisLayoutState (com.ixvevio, outside this tree): the size an
// axis measured for itself.
package com.ixvevio.charting.visuals.axes;

public class AxisLayoutState {
    public int axisSize;
    public int additionalLeftSize;
    public int additionalTopSize;
    public int additionalRightSize;
    public int additionalBottomSize;

    public void clear() {
        axisSize = additionalLeftSize = additionalTopSize = additionalRightSize = additionalBottomSize = 0;
    }
}
