// Stand-in for the charting library's AxisTitleOrientation (com.ixvevio, outside this tree).
package com.ixvevio.charting.visuals.axes;

public enum AxisTitleOrientation {
    Auto
}
