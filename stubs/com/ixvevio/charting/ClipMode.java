// Stand-in for the charting library's ClipMode (com.ixvevio, outside this tree): how a scrolled
// range is kept inside the data.
package com.ixvevio.charting;

public enum ClipMode {
    None
}
