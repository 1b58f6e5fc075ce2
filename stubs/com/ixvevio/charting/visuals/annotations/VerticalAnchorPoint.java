// Stand-in for the charting library's VerticalAnchorPoint (com.ixvevio, outside this tree).
package com.ixvevio.charting.visuals.annotations;

public enum VerticalAnchorPoint {
    Top, Center, Bottom
}
