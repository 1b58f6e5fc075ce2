// Stand-in for the charting library's XyDirection (com.ixvevio, outside this tree).
package com.ixvevio.charting;

public enum XyDirection {
    XDirection, YDirection, XyDirection
}
