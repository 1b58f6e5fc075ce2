// Stand-in for the charting library's AnnotationSurfaceEnum (com.ixvevio, outside this tree): where
// an annotation is placed.
package com.ixvevio.charting.visuals.annotations;

public enum AnnotationSurfaceEnum {
    AboveChart, XAxis, YAxis
}
