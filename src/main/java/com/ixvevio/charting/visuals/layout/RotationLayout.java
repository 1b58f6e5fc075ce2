/*
 * A ViewGroup that stacks its children and shows them rotated by one angle about its center.
 * Measuring grows the reported size to the bounding box of the rotated content, and layout centers
 * each child at its measured size. Drawing rotates the canvas, while touch and generic motion
 * events are rotated back by the opposite angle, so children get coordinates in their own
 * unrotated frame. A changed angle posts a layout request through Dispatcher.
 */
package com.ixvevio.charting.visuals.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixvevio.core.utility.Dispatcher;

public class RotationLayout extends ViewGroup {
    /**
     * Degrees, as passed to Matrix.setRotate and Canvas.rotate; zero skips the transforms in
     * measure, layout and draw.
     */
    private float rotationAngle = 0f;
    private final Runnable requestLayoutRunnable = new Dispatcher.RequestLayoutRunnable(this);
    private final RectF bounds = new RectF();
    /**
     * Shared by onMeasure and transformEvent; each resets it with setRotate before use, so no
     * state carries over between them.
     */
    private final Matrix rotationMatrix = new Matrix();

    public RotationLayout(final Context context) {
        super(context);
    }

    public RotationLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public RotationLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21) // LOLLIPOP
    public RotationLayout(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public final void setRotationAngle(final float rotationAngle) {
        // Equal angles are ignored, so repeated calls do not post extra layout requests.
        if (this.rotationAngle != rotationAngle) {
            this.rotationAngle = rotationAngle;
            Dispatcher.postOnUiThread(requestLayoutRunnable);
        }
    }

    public final float getRotationAngle() {
        return rotationAngle;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        int childState = 0;

        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
                childState = combineMeasuredStates(childState, child.getMeasuredState());
            }
        }

        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());

        final int measuredWidth = resolveSizeAndState(maxWidth, widthMeasureSpec, childState);
        // The height state is shifted into the height bits, which is the usual resolveSizeAndState
        // pattern for combined child states.
        final int measuredHeight = resolveSizeAndState(maxHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT);

        if (isRotated()) {
            // The unrotated size is rotated about its center, and the axis-aligned box around the
            // result becomes the measured size: 100 by 50 at 90 degrees measures 50 by 100, and at
            // 45 degrees both sides become about 106.
            rotationMatrix.setRotate(rotationAngle, (float) measuredWidth / 2, (float) measuredHeight / 2);
            bounds.set(0, 0, measuredWidth, measuredHeight);
            rotationMatrix.mapRect(bounds);
            setMeasuredDimension((int) Math.round(bounds.width()), (int) Math.round(bounds.height()));
        } else {
            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }

    private boolean isRotated() {
        return rotationAngle != 0;
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {

        final int width = right - left;
        final int height = bottom - top;

        if (isRotated()) {
            // Children keep their measured size and are centered on the layout's midpoint, so a 60
            // by 40 child in a 200 by 100 layout gets left 70, top 30, right 130 and bottom 70.
            final int halfWidth = (width / 2);
            final int halfHeight = (height / 2);

            final int cx = halfWidth;
            final int cy = halfHeight;

            final int childCount = getChildCount();

            for (int i = 0; i < childCount; i++) {
                final View child = getChildAt(i);

                if (child.getVisibility() != GONE) {
                    final int childHalfWidth = child.getMeasuredWidth() / 2;
                    final int childHalfHeight = child.getMeasuredHeight() / 2;

                    final int l = cx - childHalfWidth;
                    final int t = cy - childHalfHeight;
                    final int r = cx + childHalfWidth;
                    final int b = cy + childHalfHeight;

                    child.layout(l, t, r, b);
                }
            }
        } else {
            final int count = getChildCount();

            for (int i = 0; i < count; i++) {
                final View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    // Without rotation, every visible child fills the whole layout.
                    child.layout(0, 0, width, height);
                }
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        if (isRotated()) {
            // Save and restore keep the rotation limited to the children's drawing.
            canvas.save();
            canvas.rotate(rotationAngle, (float) canvas.getWidth() / 2, (float) canvas.getHeight() / 2);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else { // If we're not rotated there's no need to transform the canvas.
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // The event is changed in place before the base dispatch, so children hit-test against
        // unrotated coordinates.
        transformEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchGenericMotionEvent(final MotionEvent ev) {
        transformEvent(ev);
        return super.dispatchGenericMotionEvent(ev);
    }

    private void transformEvent(final MotionEvent ev) {
        final int width = getWidth();
        final int height = getHeight();

        // The inverse angle undoes the drawing rotation about the view center, and an angle of
        // zero leaves the point unchanged; at 90 degrees in a 100 by 100 view, a touch at (50, 0)
        // maps to (0, 50).
        rotationMatrix.setRotate(-rotationAngle, (float) width / 2, (float) height / 2);
        final float[] points = new float[] {ev.getX(), ev.getY()};
        rotationMatrix.mapPoints(points);
        ev.setLocation(points[0], points[1]);
    }
}
