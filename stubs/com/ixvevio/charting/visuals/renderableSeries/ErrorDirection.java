// Stand-in for the charting library's ErrorDirection (com.ixvevio, outside this tree).
package com.ixvevio.charting.visuals.renderableSeries;

public enum ErrorDirection {
    Vertical, Horizontal
}
