// Stand-in for the charting library's HorizontalAnchorPoint (com.ixvevio, outside this tree).
package com.ixvevio.charting.visuals.annotations;

public enum HorizontalAnchorPoint {
    Left, Center, Right
}
