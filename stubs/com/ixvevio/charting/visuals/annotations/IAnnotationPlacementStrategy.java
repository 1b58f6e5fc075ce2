// Stand-in for the charting library's IAnnotationPlacementStrategy (com.ixvevio, outside this
// tree): places, moves and hit-tests an annotation in one coordinate system.
package com.ixvevio.charting.visuals.annotations;

import android.graphics.Canvas;

import com.ixvevio.charting.visuals.layout.CanvasLayout;

public interface IAnnotationPlacementStrategy {
    void placeAnnotation(AnnotationCoordinates coordinates, CanvasLayout.LayoutParams layoutParams);

    boolean isInBounds(AnnotationCoordinates coordinates, IAnnotationSurface surface);

    void moveAnnotationTo(AnnotationCoordinates coordinates, float dx, float dy, IAnnotationSurface surface);

    void moveBasePointTo(float x, float y, int basePointIndex);

    IAnnotationAdornerAction selectAdornerActionForPoint(float x, float y, IAdornerLayer adornerLayer);

    void drawAdorner(Canvas canvas);
}
