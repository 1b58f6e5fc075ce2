/*
 * Shows a cursor as a crosshair together with the tooltip and axis label behaviours handed to the
 * base class by the constructor. The crosshair behaviour follows the modifier's life cycle: it is
 * themed, attached, detached, cleared and fed touch-down, move and up points after the base class
 * has handled each of them. Master points reach it unchanged, while points from a slave are first
 * shifted down by the modifier surface height. updateCurrentPoint decides where the cursor sits,
 * from two fingers during a pinch or from one finger plus the configured offset, then converts it
 * to modifier surface coordinates.
 */
package com.ixvevio.charting.modifiers;

import android.graphics.Paint;
import android.graphics.PointF;
import android.support.annotation.NonNull;

import com.ixvevio.charting.modifiers.behaviors.AxisTooltipsBehavior;
import com.ixvevio.charting.modifiers.behaviors.CursorCrosshairDrawableBehavior;
import com.ixvevio.charting.modifiers.behaviors.CursorTooltipBehavior;
import com.ixvevio.charting.modifiers.behaviors.DrawableBehavior;
import com.ixvevio.charting.modifiers.behaviors.ModifierBehavior;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.utility.IDisplayMetricsTransformer;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;

public class CursorModifier extends TooltipModifierWithAxisLabelsBase {

	/**
	 * Offset passed to CursorPointHelper.applyPointOffset with markerPlacement for single-finger
	 * touches.
	 */
	protected float offset = 50f;
	/**
	 * Null by default; passed to applyPointOffset along with the placement and offset.
	 */
	protected PointF customPointOffset = null;
	protected Placement markerPlacement = Placement.Top;
	protected TooltipPosition tooltipPosition = TooltipPosition.TopRight;

	/**
	 * Styled from the theme's cursor line style in applyThemeProvider; the getter returns this
	 * same instance.
	 */
	private final Paint crosshairPaint = new Paint();

	private final DrawableBehavior<?> crosshairBehavior = new CursorCrosshairDrawableBehavior<>(CursorModifier.class);

	public CursorModifier() {
		super(new CursorTooltipBehavior<>(CursorModifier.class), new AxisTooltipsBehavior<>(CursorModifier.class));
	}

	public final float getOffset() { return offset; }

	public final void setOffset(float offset) { this.offset = offset; }

	public final PointF getCustomPointOffset() { return customPointOffset; }

	public final void setCustomPointOffset(PointF customPointOffset) { this.customPointOffset = customPointOffset; }

	public final Placement getMarkerPlacement() { return markerPlacement; }

	public void setMarkerPlacement(Placement placement) { this.markerPlacement = placement; }

	public final TooltipPosition getTooltipPosition() { return tooltipPosition; }

	public final void setTooltipPosition(TooltipPosition tooltipPosition) { this.tooltipPosition = tooltipPosition; }

	public final Paint getCrosshairPaint() { return crosshairPaint; }

	@Override
	public void applyThemeProvider(IThemeProvider provider) {
		super.applyThemeProvider(provider);

		provider.getCursorLineStyle().initPaint(crosshairPaint);

		crosshairBehavior.applyThemeProvider(provider);
	}

	@Override
	public void attachTo(IIxveVioSurface target) {
		super.attachTo(target);

		// The base attach runs first so the modifier already has its surface and services when the
		// crosshair attaches.
		ModifierBehavior.attachTo(crosshairBehavior, this, true);
	}

	@Override
	public void detach() {
		// The crosshair is detached before the base detach clears the surface and services.
		crosshairBehavior.detach();

		super.detach();
	}

	@Override
	protected void handleMasterTouchDownEvent(@NonNull PointF point) {
		super.handleMasterTouchDownEvent(point);

		crosshairBehavior.onBeginUpdate(point);
	}

	@Override
	protected void handleMasterTouchUpEvent(@NonNull PointF point) {
		super.handleMasterTouchUpEvent(point);

		crosshairBehavior.onEndUpdate(point);
    }

	@Override
	protected void handleMasterTouchMoveEvent(@NonNull PointF point) {
		super.handleMasterTouchMoveEvent(point);

		crosshairBehavior.onUpdate(point);
    }

	@Override
	protected void handleSlaveTouchDownEvent(@NonNull PointF point) {
		super.handleSlaveTouchDownEvent(point);

        // The point is shifted after the base handler has used it: with a modifier surface height
        // of 400, (50, 20) becomes (50, 420).
        point.offset(0f, getModifierSurface().getHeight());

        crosshairBehavior.onBeginUpdate(point);
    }

	@Override
	protected void handleSlaveTouchMoveEvent(@NonNull PointF point) {
		super.handleSlaveTouchMoveEvent(point);

        point.offset(0f, getModifierSurface().getHeight());

        crosshairBehavior.onUpdate(point);
    }

	@Override
	protected void handleSlaveTouchUpEvent(@NonNull PointF point) {
		super.handleSlaveTouchUpEvent(point);

        point.offset(0f, getModifierSurface().getHeight());
        crosshairBehavior.onEndUpdate(point);
    }

	@Override
	protected void clearAll() {
		super.clearAll();

		crosshairBehavior.clear();
	}

	@Override
	protected void updateCurrentPoint(@NonNull PointF point, @NonNull ModifierTouchEventArgs args) {
		PointF currentPoint;
		// check for pinch on two fingers
        if (args.e.getPointerCount() == 2) {
			currentPoint = CursorPointHelper.getPinchPoint(args.e.getX(0), args.e.getY(0),
					args.e.getX(1), args.e.getY(1));
		} else {
			currentPoint = new PointF(args.e.getX(), args.e.getY());
			CursorPointHelper.applyPointOffset(currentPoint, getServices().getService(IDisplayMetricsTransformer.class),
					customPointOffset, markerPlacement, offset);
		}
        // The result is copied into the caller's point and then converted in place to modifier
        // surface coordinates; the conversion's boolean result is not used.
        point.set(currentPoint.x, currentPoint.y);
        getPointRelativeTo(point, getModifierSurface());
    }
}
