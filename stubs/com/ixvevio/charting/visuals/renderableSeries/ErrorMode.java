// Stand-in for the charting library's ErrorMode (com.ixvevio, outside this tree).
package com.ixvevio.charting.visuals.renderableSeries;

public enum ErrorMode {
    Both, High, Low
}
