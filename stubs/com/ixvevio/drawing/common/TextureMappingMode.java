// Stand-in for the charting library's TextureMappingMode (com.ixvevio, outside this tree).
package com.ixvevio.drawing.common;

public enum TextureMappingMode {
    PerScreen, PerPrimitive
}
