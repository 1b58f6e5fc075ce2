// Stand-in for the charting library's AnnotationDragAdorner (com.ixvevio, outside this tree):
// dragging moves the whole annotation.
package com.ixvevio.charting.visuals.annotations;

class AnnotationDragAdorner implements IAnnotationAdornerAction {
    private final AnnotationBase annotation;

    AnnotationDragAdorner(AnnotationBase annotation) {
        this.annotation = annotation;
    }

    @Override
    public void onAdornerDragStarted(float x, float y) {
    }

    @Override
    public void onAdornerDragDelta(float dx, float dy) {
        annotation.moveAnnotation(dx, dy);
    }

    @Override
    public void onAdornedDragEnded() {
    }
}
