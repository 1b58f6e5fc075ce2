// Stand-in for the charting library's IAnnotationAdornerAction (com.ixvevio, outside this tree):
// what dragging a selected annotation does (move it, or move one grip).
package com.ixvevio.charting.visuals.annotations;

public interface IAnnotationAdornerAction {
    void onAdornerDragStarted(float x, float y);

    void onAdornerDragDelta(float dx, float dy);

    void onAdornedDragEnded();
}
