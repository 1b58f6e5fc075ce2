/*
 * An animation evaluator that linearly interpolates between two Point values; both values must be
 * Points or the cast throws.
 */
package com.ixmedor.app.bean;

import android.animation.TypeEvaluator;

public class PointEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Point startpoint = (Point) startValue;
        Point endpoint = (Point) endValue;
        // With fraction 0.5, going from (0,0) to (10,20) gives (5,10); each call returns a new
        // Point.
        float x = startpoint.getX() + (endpoint.getX() - startpoint.getX())
                * fraction;
        float y = startpoint.getY() + (endpoint.getY() - startpoint.getY())
                * fraction;
        return new Point(x, y);
    }
}
