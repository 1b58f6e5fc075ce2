/*
 * Planar geometry helpers on PointF and raw float coordinates. Cross and dot products of point
 * triples feed side tests, point-to-line and point-to-segment distances, a triangle test and an
 * intersection routine; inclusive bounds checks and clamping complete the set. Both public
 * intersection methods share one private routine. It first treats zero-length inputs as points,
 * then solves the two parametric equations. Any hit is written into the caller's intersection
 * point, which is left unchanged when there is none.
 */
package com.ixvevio.drawing.utility;

import android.graphics.PointF;
import android.graphics.RectF;

import com.ixvevio.core.common.Size;

public class PointUtil {
    /**
     * The z component of (p2-p1)×(p3-p1), whose sign tells which side of the directed line p1→p2
     * the point p3 is on; its magnitude is twice the triangle's area.
     */
    private static float crossProduct(final PointF p1, final PointF p2, final PointF p3) {
        return (p2.x - p1.x) * (p3.y - p1.y) - (p2.y - p1.y) * (p3.x - p1.x);
    }

    private static float crossProduct(
            final float p1x, final float p1y,
            final float p2x, final float p2y,
            final float p3x, final float p3y) {

        return (p2x - p1x) * (p3y - p1y) - (p2y - p1y) * (p3x - p1x);
    }

    /**
     * (p2-p1)·(p3-p2) is positive when p3 lies past p2 going away from p1; the segment distance
     * uses this to find when an endpoint is nearest.
     */
    private static float dotProduct(final PointF p1, final PointF p2, final PointF p3) {
        return (p2.x - p1.x) * (p3.x - p2.x) + (p2.y - p1.y) * (p3.y - p2.y);
    }

    private static float dotProduct(
            final float p1x, final float p1y,
            final float p2x, final float p2y,
            final float p3x, final float p3y) {

        return (p2x - p1x) * (p3x - p2x) + (p2y - p1y) * (p3y - p2y);
    }

    public static boolean lineSegmentsIntersection2D(final PointF intersection, final PointF a1, final PointF a2, final PointF b1, final PointF b2) {
        return intersectSegmentsOrLines(intersection, a1, a2, b1, b2, false);
    }

    public static boolean lineIntersection2D(final PointF intersection, final PointF a1, final PointF a2, final PointF b1, final PointF b2) {
        return intersectSegmentsOrLines(intersection, a1, a2, b1, b2, true);
    }

    /**
     * When an endpoint pair coincides, that input is treated as a point, and it only hits if the
     * distance is exactly zero.
     */
    private static boolean intersectSegmentsOrLines(final PointF intersection, final PointF a1, final PointF a2, final PointF b1, final PointF b2, final boolean intersectInfiniteLines) {
        final boolean isPointA = isPointEqual(a1, a2);
        final boolean isPointB = isPointEqual(b1, b2);
        boolean isIntersect;
        if (isPointA && isPointB) {
            isIntersect = Float.compare(distance(a1, b1), 0) == 0;
            if (isIntersect) {
                intersection.set(a1);
            }
        } else if (isPointA) {
            isIntersect = Float.compare(distanceFromLineSegment(a1, b1, b2), 0) == 0;
            if (isIntersect) {
                intersection.set(a1);
            }
        } else if (isPointB) {
            isIntersect = Float.compare(distanceFromLineSegment(b1, a1, a2), 0) == 0;
            if (isIntersect) {
                intersection.set(b1);
            }
        } else {
            // These are the numerators for the parameters t along a and u along b, over the shared
            // denominator u_b. E.g. a (0,0)-(2,2) and b (0,2)-(2,0): both numerators are -4 and
            // u_b is -8, so t = u = 0.5 and the hit is (1,1).
            final float ua_t = (b2.x - b1.x) * (a1.y - b1.y) - (b2.y - b1.y) * (a1.x - b1.x);
            final float ub_t = (a2.x - a1.x) * (a1.y - b1.y) - (a2.y - a1.y) * (a1.x - b1.x);
            final float u_b = (b2.y - b1.y) * (a2.x - a1.x) - (b2.x - b1.x) * (a2.y - a1.y);

            // Both numerators being zero means the segments are collinear; this branch clamps to
            // segment a's range even when infinite lines were asked for.
            if (ua_t == 0 && ub_t == 0) {
                // Project b onto a along a's dominant axis and check whether the ranges overlap
                final float bA_x = a2.x - a1.x;
                final float bA_y = a2.y - a1.y;

                float begin;
                float end;
                // Dividing by a's larger axis component avoids a zero divisor for horizontal or
                // vertical a. E.g. a (0,0)-(4,0) and b (2,0)-(6,0): begin 0.5 and end 1.5, so the
                // overlap starts at 0.5 and the hit is (2,0).
                if (Math.abs(bA_x) > Math.abs(bA_y)) {
                    begin = (b1.x - a1.x) / bA_x;
                    end = (b2.x - a1.x) / bA_x;
                } else {
                    begin = (b1.y - a1.y) / bA_y;
                    end = (b2.y - a1.y) / bA_y;
                }

                final float min = Math.min(begin, end);
                final float max = Math.max(begin, end);

                // The overlap on a is [max(0,min), min(1,max)]; it is empty when its start exceeds
                // its end, and its start is the point reported.
                float intrsct = Math.max(0, min);
                isIntersect = !(intrsct > Math.min(1, max));
                if (isIntersect) {
                    intersection.set(a1.x * (1 - intrsct) + a2.x * intrsct, a1.y * (1 - intrsct) + a2.y * intrsct);
                }
            } else {

                // A zero denominator with a nonzero numerator means the lines are parallel and
                // separate.
                if (u_b == 0) {
                    isIntersect = false;
                } else {
                    final float t = ua_t / u_b;
                    final float u = ub_t / u_b;
                    // In line mode t and u are not range-checked, so the hit may lie outside both
                    // segments.
                    isIntersect = intersectInfiniteLines || (t >= 0 && t <= 1.0f && u >= 0 && u <= 1.0f);

                    if (isIntersect) {
                        intersection.set(a1.x + t * (a2.x - a1.x), a1.y + t * (a2.y - a1.y));
                    }
                }
            }
        }

        return isIntersect;
    }

    private static boolean isPointEqual(final PointF p1, final PointF p2) {
        // Both coordinates must differ by less than a tiny threshold, which is close to exact
        // equality.
        return (Math.abs(p1.x - p2.x) < 1.1754944e-38f) && (Math.abs(p1.y - p2.y) < 1.1754944e-38f);
    }

    public static float distance(final PointF p1, final PointF p2) {
        return distance(p1.x, p1.y, p2.x, p2.y);
    }

    public static float distance(final float x1, final float y1, final float x2, final float y2) {
        final float dx = x1 - x2;
        final float dy = y1 - y2;

        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public static float distanceFromLineSegment(final PointF p1, final PointF p2, final PointF p3) {
        // The signed perpendicular distance is the cross product over the base length; it is used
        // only when p1 projects between p2 and p3.
        final float distFromLine = crossProduct(p2, p3, p1) / distance(p2, p3);

        // If the projection of p1 lies outside the p2-p3 segment, the
        // distance is the distance to the nearest of p2 and p3.
        return (dotProduct(p2, p3, p1) > 0)
                ? distance(p3, p1)
                : (dotProduct(p3, p2, p1) > 0)
                ? distance(p2, p1)
                : (float) Math.abs(distFromLine);
    }

    public static float distanceFromLineSegment(
            final float p1x, final float p1y,
            final float p2x, final float p2y,
            final float p3x, final float p3y) {

        // If the projection of p1 lies outside the p2-p3 segment, the
        // distance is the distance to the nearest of p2 and p3.
        return (dotProduct(p2x, p2y, p3x, p3y, p1x, p1y) > 0)
                ? distance(p3x, p3y, p1x, p1y)
                : (dotProduct(p3x, p3y, p2x, p2y, p1x, p1y) > 0)
                ? distance(p2x, p2y, p1x, p1y)
                : distanceFromLine(p1x, p1y, p2x, p2y, p3x, p3y);
    }

    public static float distanceFromLine(final PointF p1, final PointF p2, final PointF p3) {
        return (float) Math.abs(crossProduct(p2, p3, p1) / distance(p2, p3));
    }

    public static float distanceFromLine(
            final float p1x, final float p1y,
            final float p2x, final float p2y,
            final float p3x, final float p3y) {
        return (float) Math.abs(crossProduct(p2x, p2y, p3x, p3y, p1x, p1y) / distance(p2x, p2y, p3x, p3y));
    }

    public static boolean liesToTheLeft(final PointF p1, final PointF p2, final PointF p3) {
        // True only for a strictly positive cross product of p2→p3 with p2→p1, so collinear points
        // give false.
        return crossProduct(p2, p3, p1) > 0;
    }

    public static boolean isPointInTriangle(final PointF a, final PointF p1, final PointF p2, final PointF p3) {
        final boolean isTriangle;
        // Coinciding vertices are found with PointF.equals, which reduces the triangle to a point
        // or a segment.
        final boolean isPoint1 = p1.equals(p2);
        final boolean isPoint2 = p2.equals(p3);
        final boolean isPoint3 = p1.equals(p3);

        if (isPoint1 && isPoint2) {
            isTriangle = a.equals(p1);
        } else if (isPoint1 || isPoint2) {
            // Whichever pair coincides, p1–p3 is the one non-zero edge, so both branches test it.
            isTriangle = (isPoint1)
                    ? distanceFromLineSegment(a, p1, p3) < 1.1754944e-38f
                    : distanceFromLineSegment(a, p1, p3) < 1.1754944e-38f;
        } else if (isPoint3) {
            isTriangle = distanceFromLineSegment(a, p1, p2) < 1.1754944e-38f;
        } else {
            // Each flag is true when its cross product is below a tiny threshold, in effect not
            // positive. The point is inside when all three agree, so a point exactly on an edge
            // counts with the negative side.
            final boolean b1 = crossProduct(a, p1, p2) < 1.1754944e-38f;
            final boolean b2 = crossProduct(a, p2, p3) < 1.1754944e-38f;
            final boolean b3 = crossProduct(a, p3, p1) < 1.1754944e-38f;
            isTriangle = (b1 == b2) && (b2 == b3);
        }

        return isTriangle;
    }

    public static boolean isInBounds(final PointF value, final Size size) {
        return isInBounds(value.x, value.y, size);
    }

    public static boolean isInBounds(final float x, final float y, final Size size) {
        // Edges are inclusive: (width, height) itself is in bounds.
        return x >= 0 && x <= size.width && y >= 0 && y <= size.height;
    }

    public static boolean isInBounds(final float x, final float y, final RectF rect) {
        return isInBounds(x, y, rect.left, rect.top, rect.right, rect.bottom);
    }

    public static boolean isInBounds(
            final float x, final float y,
            final float left, final float top,
            final float right, final float bottom) {

        return x >= left && x <= right && y >= top && y <= bottom;
    }

    public static boolean arePointsOnSameLine(final PointF point1, final PointF point2, final PointF point3) {
        // This is twice the signed triangle area, and it must be exactly zero, so float rounding
        // can reject points that are almost on one line.
        return Float.compare(point1.x * (point2.y - point3.y) + point2.x * (point3.y - point1.y) + point3.x * (point1.y - point2.y), 0) == 0;
    }

    public static void clipToBounds(final PointF point, final int width, final int height) {
        // Caps each coordinate at its maximum first and then at zero, clamping x to [0,width] and
        // y to [0,height].
        point.x = (point.x > width) ? width : point.x;
        point.x = (point.x < 0) ? 0 : point.x;
        point.y = (point.y > height) ? height : point.y;
        point.y = (point.y < 0) ? 0 : point.y;
    }
}
