// Stand-in for the charting library's TooltipPointHelper (com.ixvevio, outside this tree): the
// point a tooltip looks at for a touch.
package com.ixvevio.charting.modifiers;

import android.graphics.PointF;

import com.ixvevio.charting.utility.IDisplayMetricsTransformer;

final class TooltipPointHelper {
    private TooltipPointHelper() {
    }

    static PointF fromTwoPointers(float x0, float y0, float x1, float y1) {
        return CursorPointHelper.getPinchPoint(x0, y0, x1, y1);
    }

    static void offsetPoint(PointF point, IDisplayMetricsTransformer transformer, PointF customOffset,
                            Placement placement, float offset) {
        CursorPointHelper.applyPointOffset(point, transformer, customOffset, placement, offset);
    }
}
