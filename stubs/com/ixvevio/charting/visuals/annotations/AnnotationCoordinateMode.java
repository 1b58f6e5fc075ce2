// Stand-in for the charting library's AnnotationCoordinateMode (com.ixvevio, outside this tree):
// whether annotation positions are data values or fractions of the surface.
package com.ixvevio.charting.visuals.annotations;

public enum AnnotationCoordinateMode {
    Absolute, Relative, RelativeX, RelativeY
}
