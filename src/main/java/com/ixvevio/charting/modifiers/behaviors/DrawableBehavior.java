/*
 * Gives a behavior a full-size overlay view on the modifier surface for subclasses to draw on. The
 * view is added in attachTo and removed in detach. Begin and update events turn drawing on, end
 * and clear turn it off, and each of them requests a redraw. onDraw calls onDrawOverlay only while
 * the behavior is enabled and drawing is on.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.View;

import com.ixvevio.charting.modifiers.IChartModifier;
import com.ixvevio.charting.visuals.IChartModifierSurface;
import com.ixvevio.charting.visuals.layout.CanvasLayout;

public abstract class DrawableBehavior<T extends IChartModifier> extends ModifierBehavior<T> {

    private OverlayView overlayView;
    /**
     * Set by begin and update, reset by end and clear, and read during each draw pass.
     */
    private boolean shouldDraw;

    protected DrawableBehavior(Class<T> modifierType) {
        super(modifierType);
    }

    @Override
    public void attachTo(IChartModifier modifier) {
        super.attachTo(modifier);
        final IChartModifierSurface chartSurface = modifier.getModifierSurface();
        this.overlayView = new OverlayView(modifier.getContext());
        chartSurface.safeAdd(this.overlayView);
    }

    /**
     * The view is removed before super.detach because super sets modifier to null.
     */
    @Override
    public void detach() {
        modifier.getModifierSurface().safeRemove(this.overlayView);
        super.detach();
    }

    @Override
    public void onBeginUpdate(PointF updatePoint) {
        super.onBeginUpdate(updatePoint);
        this.shouldDraw = true;
        invalidateOverlay();
    }

    /**
     * postInvalidate may be called from any thread; no redraw is requested while the behavior is
     * detached.
     */
    private void invalidateOverlay() {
        if (isAttached()) {
            this.overlayView.postInvalidate();
        }
    }

    @Override
    public void onUpdate(PointF updatePoint) {
        super.onUpdate(updatePoint);
        this.shouldDraw = true;
        invalidateOverlay();
    }

    @Override
    public void onEndUpdate(PointF updatePoint) {
        super.onEndUpdate(updatePoint);
        this.shouldDraw = false;
        invalidateOverlay();
    }

    @Override
    public void clear() {
        super.clear();
        this.shouldDraw = false;
        invalidateOverlay();
    }

    protected abstract void onDrawOverlay(Canvas canvas);

    private class OverlayView extends View {
        /**
         * Created with -1 for width and height and applied in the constructor, before the view is
         * added to the surface.
         */
        private final CanvasLayout.LayoutParams layoutParams = new CanvasLayout.LayoutParams(-1, -1);

        public OverlayView(Context context) {
            super(context);
            setLayoutParams(this.layoutParams);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (DrawableBehavior.this.getIsEnabled() && DrawableBehavior.this.shouldDraw) {
                DrawableBehavior.this.onDrawOverlay(canvas);
            }
        }
    }
}
