// Stand-in for the charting library's VisibleRangeAnimator (com.ixvevio, outside this tree): moves
// an axis's visible range to a new one over a duration.
package com.ixvevio.charting.visuals.axes;

import android.animation.ValueAnimator;

import com.ixvevio.data.model.IRange;

class VisibleRangeAnimator implements IVisibleRangeAnimator {
    private final AxisCore<?, ?> axis;
    private ValueAnimator animator;

    VisibleRangeAnimator(AxisCore<?, ?> axis) {
        this.axis = axis;
    }

    @Override
    public void animate(IRange to, long duration) {
        final IRange visibleRange = axis.getVisibleRange();
        final double fromMin = visibleRange.getMinAsDouble();
        final double fromMax = visibleRange.getMaxAsDouble();
        final double toMin = to.getMinAsDouble();
        final double toMax = to.getMaxAsDouble();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float fraction = animation.getAnimatedFraction();
                axis.getVisibleRange().setMinMaxDouble(fromMin + (toMin - fromMin) * fraction,
                        fromMax + (toMax - fromMax) * fraction);
            }
        });
        animator.start();
    }

    @Override
    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }
}
