// Stand-in for the charting library's RangeClipMode (com.ixvevio, outside this tree).
package com.ixvevio.data.model;

public enum RangeClipMode {
    MinMax, Min, Max
}
