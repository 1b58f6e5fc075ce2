/*
 * Shows a tooltip at the touch point through the TooltipBehavior passed to the base class, plus a
 * drawable behavior, a CrossDrawableBehavior by default, that gets begin, update and end calls
 * after the base has handled each master touch down, move and up. updateCurrentPoint decides where
 * the tooltip points: between two fingers, or at one finger shifted by the configured offset,
 * custom offset and marker placement, then converted to modifier-surface coordinates.
 */
package com.ixvevio.charting.modifiers;

import android.graphics.Paint;
import android.graphics.PointF;

import com.ixvevio.charting.modifiers.behaviors.CrossDrawableBehavior;
import com.ixvevio.charting.modifiers.behaviors.DrawableBehavior;
import com.ixvevio.charting.modifiers.behaviors.ModifierBehavior;
import com.ixvevio.charting.modifiers.behaviors.TooltipBehavior;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.utility.IDisplayMetricsTransformer;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.core.utility.touch.ModifierTouchEventArgs;

public class TooltipModifier extends TooltipModifierBase {
    /**
     * Passed to TooltipPointHelper.offsetPoint for single-pointer touches together with
     * markerPlacement and customPointOffset; two-pointer touches do not use it.
     */
    protected float offset = 50;
    protected PointF customPointOffset = null;
    protected Placement markerPlacement = Placement.Top;
    protected TooltipPosition tooltipPosition = TooltipPosition.TopRight;

    //
    //region Properties
    //

    public float getOffset() {
        return offset;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public PointF getCustomPointOffset() {
        return customPointOffset;
    }

    public void setCustomPointOffset(PointF customPointOffset) {
        this.customPointOffset = customPointOffset;
    }

    public Placement getMarkerPlacement() {
        return markerPlacement;
    }

    public void setMarkerPlacement(Placement markerPlacement) {
        this.markerPlacement = markerPlacement;
    }

    public TooltipPosition getTooltipPosition() {
        return tooltipPosition;
    }

    public void setTooltipPosition(TooltipPosition tooltipPosition) {
        this.tooltipPosition = tooltipPosition;
    }

    /**
     * Filled from the theme's cross pointer line style in applyThemeProvider.
     */
    private final Paint tooltipPointMarkerPaint = new Paint();

    public final Paint getTooltipPointMarkerPaint() {
        return tooltipPointMarkerPaint;
    }

    //
    //endregion
    //

    private DrawableBehavior<?> drawableBehavior = new CrossDrawableBehavior<>(TooltipModifier.class);

    public TooltipModifier(DrawableBehavior<?> drawableBehavior) {
        super(new TooltipBehavior<>(TooltipModifier.class));
        // Replaces the default CrossDrawableBehavior the field was initialized with; the no-arg
        // constructor passes a new one here.
        this.drawableBehavior = drawableBehavior;
    }

    public TooltipModifier() {
        this(new CrossDrawableBehavior<>(TooltipModifier.class));
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);

        themeProvider.getCrossPointerLineStyle().initPaint(tooltipPointMarkerPaint);
        drawableBehavior.applyThemeProvider(themeProvider);
    }

    @Override
    public void attachTo(IIxveVioSurface ixveVioSurface) {
        super.attachTo(ixveVioSurface);

        // Attached only after the base class, and detached before it in detach, so the behavior is
        // bound only while the base is attached.
        ModifierBehavior.attachTo(this.drawableBehavior, this, true);
    }

    @Override
    public void detach() {
        this.drawableBehavior.detach();

        super.detach();
    }

    @Override
    protected void clearAll() {
        super.clearAll();
        // Clears the drawable behavior's state together with the base tooltip state.
        drawableBehavior.clear();
    }

    @Override
    protected void handleMasterTouchDownEvent(PointF point) {
        super.handleMasterTouchDownEvent(point);
        // On each touch phase the base class runs first, then the drawable behavior gets the same
        // point.
        drawableBehavior.onBeginUpdate(point);
    }

    @Override
    protected void handleMasterTouchUpEvent(PointF point) {
        super.handleMasterTouchUpEvent(point);
        drawableBehavior.onEndUpdate(point);
    }

    @Override
    protected void handleMasterTouchMoveEvent(PointF point) {
        super.handleMasterTouchMoveEvent(point);
        drawableBehavior.onUpdate(point);
    }

    @Override
    protected void updateCurrentPoint(PointF pt, ModifierTouchEventArgs e) {
        PointF marker;

        // With exactly two pointers the marker comes from both pointers' positions and no offsets
        // apply; any other count uses the first pointer plus offsets.
        if (e.e.getPointerCount() == 2) {
            marker = TooltipPointHelper.fromTwoPointers(e.e.getX(0), e.e.getY(0), e.e.getX(1), e.e.getY(1));
        } else {
            marker = new PointF(e.e.getX(), e.e.getY());
            TooltipPointHelper.offsetPoint(marker, getServices().getService(IDisplayMetricsTransformer.class), this.customPointOffset, this.markerPlacement, this.offset);
        }

        pt.set(marker.x, marker.y);
        // Converted last, so offsets apply in raw touch coordinates before the point is made
        // relative to the modifier surface.
        getPointRelativeTo(pt, getModifierSurface());
    }
}
