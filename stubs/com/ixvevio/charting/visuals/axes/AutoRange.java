// Stand-in for the charting library's AutoRange (com.ixvevio, outside this tree): when an axis fits
// its range to the data.
package com.ixvevio.charting.visuals.axes;

public enum AutoRange {
    Once, Always
}
