// Stand-in for the charting library's AxisTitlePlacement (com.ixvevio, outside this tree).
package com.ixvevio.charting.visuals.axes;

public enum AxisTitlePlacement {
    Auto
}
