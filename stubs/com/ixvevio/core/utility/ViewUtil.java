// Stand-in for the charting library's ViewUtil (com.ixvevio, outside this tree): hit tests and
// coordinate translation between views of one window.
package com.ixvevio.core.utility;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.ixvevio.core.framework.IHitTestable;

public final class ViewUtil {
    private ViewUtil() {
    }

    /**
     * x and y are in the view's own coordinates.
     */
    public static boolean isPointWithinBounds(View view, float x, float y) {
        return x >= 0 && y >= 0 && x <= view.getWidth() && y <= view.getHeight();
    }

    /**
     * x and y are in the coordinates of relativeTo.
     */
    public static boolean isPointWithinBounds(View view, float x, float y, IHitTestable relativeTo) {
        final RectF bounds = new RectF();
        return getBoundsRelativeTo(view, relativeTo, bounds) && bounds.contains(x, y);
    }

    public static boolean getBoundsRelativeTo(View view, IHitTestable relativeTo, Rect bounds) {
        final RectF result = new RectF();
        if (!getBoundsRelativeTo(view, relativeTo, result)) {
            return false;
        }
        bounds.set((int) result.left, (int) result.top, (int) result.right, (int) result.bottom);
        return true;
    }

    public static boolean getBoundsRelativeTo(View view, IHitTestable relativeTo, RectF bounds) {
        final PointF offset = new PointF(0, 0);
        if (!translatePoint(view, offset, relativeTo)) {
            return false;
        }
        bounds.set(offset.x, offset.y, offset.x + view.getWidth(), offset.y + view.getHeight());
        return true;
    }

    /**
     * Turns a point in the view's coordinates into one in the coordinates of target.
     */
    public static boolean translatePoint(View view, PointF point, IHitTestable target) {
        if (target == view) {
            return true;
        }
        if (!(target instanceof View)) {
            return false;
        }
        final int[] from = new int[2];
        final int[] to = new int[2];
        view.getLocationInWindow(from);
        ((View) target).getLocationInWindow(to);
        point.offset(from[0] - to[0], from[1] - to[1]);
        return true;
    }
}
