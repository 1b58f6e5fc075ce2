/*
 * Clips a line segment to an axis-aligned rectangle in place by giving each endpoint a bit code
 * for the sides it lies beyond. The clip loop then moves an outside endpoint onto the crossed edge
 * and recomputes its code, until both codes are zero or they share a bit. Callers pass mutable
 * points and read the clipped coordinates back from them after a true result.
 */
package com.ixvevio.drawing.utility;

import android.graphics.PointF;
import android.graphics.RectF;

import com.ixvevio.core.common.Size;

public final class CohenSutherlandLineClipper {
    public final RectF clipBounds;

    /**
     * Keeps the given rectangle by reference, so later changes to it affect every clip.
     */
    public CohenSutherlandLineClipper(final RectF clipBounds) {
        this.clipBounds = clipBounds;
    }

    /**
     * Bounds run from the origin to the size, e.g. width 100 and height 50 give (0,0)-(100,50).
     */
    public CohenSutherlandLineClipper(final Size size) {
        this(new RectF(0, 0, size.width, size.height));
    }

    public boolean clip(final PointF firstPoint, final PointF secondPoint) {
        return this.clipLine(
                firstPoint, secondPoint,
                computeOutCode(firstPoint.x, firstPoint.y),
                computeOutCode(secondPoint.x, secondPoint.y));
    }

    private boolean clipLine(final PointF firstPoint, final PointF secondPoint, byte firstCode, byte secondCode) {
        if (firstCode != 0 || secondCode != 0) {
            // The endpoints are captured once, so every crossing is computed on the unclipped line
            // rather than on an already-moved point.
            final double x0 = firstPoint.x,
                    y0 = firstPoint.y,
                    x1 = secondPoint.x,
                    y1 = secondPoint.y;

            while ((firstCode | secondCode) != 0) {
                // A shared bit means both ends lie beyond the same edge, so nothing is visible;
                // points moved in earlier passes stay moved.
                if ((firstCode & secondCode) != 0) {
                    return false;
                }

                double x = Double.NaN, y = Double.NaN;

                // The first point is handled before the second; e.g. bounds (0,0)-(10,10) and line
                // (-5,5)-(5,5): the left bit moves the first point to (0,5), its new code is 0,
                // and the loop ends with true.
                final byte code = (firstCode != 0) ? firstCode : secondCode;
                if ((code & 0x08) != 0) {
                    // point is above the clip rectangle
                    x = x0 + (x1 - x0) * (clipBounds.top - y0) / (y1 - y0);
                    y = clipBounds.top;
                } else if ((code & 0x04) != 0) {
                    // point is below the clip rectangle
                    x = x0 + (x1 - x0) * (clipBounds.bottom - y0) / (y1 - y0);
                    y = clipBounds.bottom;
                } else if ((code & 0x02) != 0) {
                    // point is to the right of clip rectangle
                    y = y0 + (y1 - y0) * (clipBounds.right - x0) / (x1 - x0);
                    x = clipBounds.right;
                } else if ((code & 0x01) != 0) {
                    // point is to the left of clip rectangle
                    y = y0 + (y1 - y0) * (clipBounds.left - x0) / (x1 - x0);
                    x = clipBounds.left;
                }

                final float ix = (float) x, iy = (float) y;
                if (code == firstCode) {
                    firstPoint.set(ix, iy);
                    firstCode = computeOutCode(ix, iy);
                } else {
                    secondPoint.set(ix, iy);
                    secondCode = computeOutCode(ix, iy);
                }
            }
        }

        return true;
    }

    /**
     * Each pair of bits is exclusive; 0x04 marks y past bottom and 0x08 y before top. A point on
     * an edge gets no bit, so edges count as inside.
     */
    final byte computeOutCode(final float x, final float y) {
        byte code = 0;

        if (x < clipBounds.left) {
            code |= 0x01;
        } else if (x > clipBounds.right) {
            code |= 0x02;
        }

        if (y > clipBounds.bottom) {
            code |= 0x04;
        } else if (y < clipBounds.top) {
            code |= 0x08;
        }
        return code;
    }
}
