// Stand-in for the charting library's AxisParams (com.ixvevio, outside this tree): what a
// coordinate calculator is made from.
package com.ixvevio.charting.visuals.axes;

public class AxisParams {
    public boolean flipCoordinates;
    public boolean isXAxis;
    public boolean isHorizontalAxis;
    public int viewportDimension;
    public int offset;
}
