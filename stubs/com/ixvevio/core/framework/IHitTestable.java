// Stand-in for the charting library's IHitTestable (com.ixvevio, outside this tree): an element
// whose bounds can be hit-tested.
package com.ixvevio.core.framework;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public interface IHitTestable {
    boolean isPointWithinBounds(float x, float y);

    boolean isPointWithinBounds(float x, float y, IHitTestable relativeTo);

    boolean getBoundsRelativeTo(Rect bounds, IHitTestable relativeTo);

    boolean getBoundsRelativeTo(RectF bounds, IHitTestable relativeTo);

    boolean translatePoint(PointF point, IHitTestable relativeTo);
}
