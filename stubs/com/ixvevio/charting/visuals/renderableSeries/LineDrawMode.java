// Stand-in for the charting library's LineDrawMode (com.ixvevio, outside this tree): how NaN points
// of a line are drawn.
package com.ixvevio.charting.visuals.renderableSeries;

public enum LineDrawMode {
    Gaps, ClosedLines
}
