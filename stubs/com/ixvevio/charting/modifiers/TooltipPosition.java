// Stand-in for the charting library's TooltipPosition (com.ixvevio, outside this tree): where a
// tooltip sits beside the touch point.
package com.ixvevio.charting.modifiers;

public enum TooltipPosition {
    TopRight, BottomLeft, BottomRight
}
