// Stand-in for the charting library's CursorPointHelper (com.ixvevio, outside this tree): the point
// a cursor shows for a touch.
package com.ixvevio.charting.modifiers;

import android.graphics.PointF;

import com.ixvevio.charting.utility.IDisplayMetricsTransformer;

final class CursorPointHelper {
    private CursorPointHelper() {
    }

    /**
     * The middle of two fingers.
     */
    static PointF getPinchPoint(float x0, float y0, float x1, float y1) {
        return new PointF((x0 + x1) / 2f, (y0 + y1) / 2f);
    }

    /**
     * Moves the point by customOffset when one is given, else by offset dp in the direction of the
     * placement, so the marker is not hidden under the finger.
     */
    static void applyPointOffset(PointF point, IDisplayMetricsTransformer transformer, PointF customOffset,
                                 Placement placement, float offset) {
        if (customOffset != null) {
            point.offset(customOffset.x, customOffset.y);
            return;
        }
        final float distance = transformer != null ? transformer.transformFromDeviceIndependentPixels(offset) : offset;
        if (placement == Placement.Top) {
            point.offset(0, -distance);
        }
    }
}
