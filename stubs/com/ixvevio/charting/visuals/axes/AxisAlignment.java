// Stand-in for the charting library's AxisAlignment (com.ixvevio, outside this tree): the side of
// the chart an axis sits on.
package com.ixvevio.charting.visuals.axes;

public enum AxisAlignment {
    Auto, Left, Top, Right, Bottom
}
