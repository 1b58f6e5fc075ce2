/*
 * startRain picks a random x and a random start delay for each icon, then runs one linear animator
 * over the launch time plus the fall time; each update stores the elapsed milliseconds, and onDraw
 * works out from that value where every icon is. Icon, launch duration, fall gravity and
 * hide-at-end must be set before startRain, because startRain reads them when it builds the run.
 * The animator's end listener empties the rain and can hide the view.
 */
package com.ixmedor.app.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/**
 * A rain of icons over the view: startRain(count) launches the icons at random places along the
 * top, spread over the launch duration, each falling to the bottom with its speed growing by the
 * power of the fall gravity (1 even, 2 accelerating); with shade-to-gone the view hides when the
 * last icon lands.
 */
public class IconRainView extends View {

    /**
     * Each icon takes this long to cross the view from just above the top to just below the
     * bottom.
     */
    private static final long FALL_MILLIS = 1200;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private Bitmap icon;
    private int launchDuration = 1000;
    /**
     * Exponent for the fall curve; kept at 1 or more by its setter.
     */
    private int fallGravity = 1;
    private boolean shadeToGone;
    /**
     * xs and delays are always replaced together and hold one entry per icon.
     */
    private float[] xs = new float[0];
    private long[] delays = new long[0];
    private long elapsed;
    private ValueAnimator animator;

    public IconRainView(Context context) {
        this(context, null);
    }

    public IconRainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(int resId) {
        // Without an icon the animation still runs and the view still hides at the end, but
        // nothing is drawn.
        icon = BitmapFactory.decodeResource(getResources(), resId);
    }

    public void setLaunchDuration(int millis) {
        // Negative values become 0, which makes every icon start at once.
        launchDuration = Math.max(0, millis);
    }

    public void setFallGravity(int gravity) {
        fallGravity = Math.max(1, gravity);
    }

    public void setShadeToGone(boolean shadeToGone) {
        this.shadeToGone = shadeToGone;
    }

    public void startRain(int count) {
        if (animator != null) {
            // cancel also calls the old run's end listener, which empties xs and may hide the
            // view; this is why it comes before the new arrays are built and before the view is
            // made visible again.
            animator.cancel();
        }
        // A negative count throws NegativeArraySizeException; a count of 0 runs the animation with
        // nothing to draw.
        xs = new float[count];
        delays = new long[count];
        // Random.nextInt needs a positive bound; before layout the width is 0, so every icon then
        // starts at x 0.
        int width = Math.max(1, getWidth());
        for (int i = 0; i < count; i++) {
            xs[i] = random.nextInt(width);
            // The zero check is needed because nextInt(0) throws.
            delays[i] = launchDuration == 0 ? 0 : random.nextInt(launchDuration);
        }
        elapsed = 0;
        setVisibility(VISIBLE);
        // Example: a 1000 ms launch gives 2200 ms in all, so an icon with a delay of 999 ms still
        // lands at 2199 ms, before the end.
        final long total = launchDuration + FALL_MILLIS;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(total);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            // Elapsed time is rebuilt from the animated fraction, so it follows the animator's own
            // clock.
            elapsed = (long) (a.getAnimatedFraction() * total);
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // Emptying xs stops onDraw from drawing icons whose fall has finished.
                xs = new float[0];
                invalidate();
                if (shadeToGone) {
                    setVisibility(GONE);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (icon == null) {
            return;
        }
        for (int i = 0; i < xs.length; i++) {
            long t = elapsed - delays[i];
            // Icons that have not started yet or have already landed are skipped.
            if (t < 0 || t > FALL_MILLIS) {
                continue;
            }
            // Example with gravity 2: at t = 600 of 1200 the fraction is 0.25, so the icon is a
            // quarter of the way down; with gravity 1 it would be halfway.
            double fraction = Math.pow(t / (double) FALL_MILLIS, fallGravity);
            // A fraction of 0 puts the icon's top one icon height above the view, and a fraction
            // of 1 puts it at the bottom edge, so icons enter and leave fully out of sight.
            float y = (float) (fraction * (getHeight() + icon.getHeight())) - icon.getHeight();
            // The icon is centred on its x.
            canvas.drawBitmap(icon, xs[i] - icon.getWidth() / 2f, y, paint);
        }
    }
}
