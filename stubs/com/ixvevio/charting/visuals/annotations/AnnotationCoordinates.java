// Stand-in for the charting library's AnnotationCoordinates (com.ixvevio, outside this tree): an
// annotation's two points in pixels of its surface, and where that surface lies.
package com.ixvevio.charting.visuals.annotations;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

public class AnnotationCoordinates {
    public final PointF pt1 = new PointF();
    public final PointF pt2 = new PointF();
    public final Point offset = new Point();
    public final Rect annotationsSurfaceBounds = new Rect();

    public void clear() {
        pt1.set(Float.NaN, Float.NaN);
        pt2.set(Float.NaN, Float.NaN);
        offset.set(0, 0);
        annotationsSurfaceBounds.setEmpty();
    }
}
