// Stand-in for the charting library's ResizeGripAdornerAction (com.ixvevio, outside this tree):
// dragging moves one grip (base point) of the annotation.
package com.ixvevio.charting.visuals.annotations;

class ResizeGripAdornerAction implements IAnnotationAdornerAction {
    private final AnnotationBase annotation;
    private final int gripIndex;
    private final int xOffset;
    private final int yOffset;
    private float x;
    private float y;

    ResizeGripAdornerAction(AnnotationBase annotation, int gripIndex, int xOffset, int yOffset) {
        this.annotation = annotation;
        this.gripIndex = gripIndex;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    @Override
    public void onAdornerDragStarted(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void onAdornerDragDelta(float dx, float dy) {
        x += dx;
        y += dy;
        annotation.moveBasePointTo(x + xOffset, y + yOffset, gripIndex);
    }

    @Override
    public void onAdornedDragEnded() {
    }
}
