// Stand-in for the charting library's OnAnnotationDragListener (com.ixvevio, outside this tree).
package com.ixvevio.charting.visuals.annotations;

public interface OnAnnotationDragListener {
    void onDragStarted(AnnotationBase annotation);

    void onDragDelta(AnnotationBase annotation, float dx, float dy);

    void onDragEnded(AnnotationBase annotation);
}
