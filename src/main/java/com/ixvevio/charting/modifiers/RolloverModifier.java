/*
 * Rollover tooltip modifier: the base class, given a RolloverBehavior and an AxisTooltipsBehavior,
 * handles the tooltips, and this class adds a vertical line behavior drawn with verticalLinePaint.
 * Every master and slave down, move and up handler calls the base first and then passes the same
 * point to the line behavior as begin, update or end. clearAll clears the base state and then the
 * line. The line behavior is attached after the base attach with the drawVerticalLine flag, and
 * detached before the base detach.
 */
package com.ixvevio.charting.modifiers;

import android.graphics.Paint;
import android.graphics.PointF;

import com.ixvevio.charting.modifiers.behaviors.AxisTooltipsBehavior;
import com.ixvevio.charting.modifiers.behaviors.DrawableBehavior;
import com.ixvevio.charting.modifiers.behaviors.ModifierBehavior;
import com.ixvevio.charting.modifiers.behaviors.RolloverBehavior;
import com.ixvevio.charting.modifiers.behaviors.RolloverVerticalLineDrawableBehavior;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.core.observable.ObservableCollection;

public class RolloverModifier extends TooltipModifierWithAxisLabelsBase {

    /**
     * Owned by this modifier and styled from the theme's rollover line style in
     * applyThemeProvider; the getter returns this same instance.
     */
    private final Paint verticalLinePaint;
    private boolean drawVerticalLine;

    private final DrawableBehavior<?> verticalLineBehavior;

    public RolloverModifier() {
        super(new RolloverBehavior<RolloverModifier>(RolloverModifier.class),
                new AxisTooltipsBehavior<RolloverModifier>(RolloverModifier.class)
        );

        this.verticalLinePaint = new Paint();
        this.drawVerticalLine = true;

        this.verticalLineBehavior = new RolloverVerticalLineDrawableBehavior<RolloverModifier>(RolloverModifier.class);
    }

    public final Paint getVerticalLinePaint() {
        return this.verticalLinePaint;
    }

    public final boolean getDrawVerticalLine() {
        return this.drawVerticalLine;
    }

    /**
     * Only stores the flag. It is read in attachTo, where it goes to ModifierBehavior.attachTo, so
     * a change made while attached does not reach the line behavior through this class.
     */
    public final void setDrawVerticalLine(final boolean drawVerticalLine) {
        if (this.drawVerticalLine != drawVerticalLine) {
            this.drawVerticalLine = drawVerticalLine;
        }
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);
        themeProvider.getRolloverLineStyle().initPaint(this.verticalLinePaint);
    }

    @Override
    public void attachTo(final IIxveVioSurface parentSurface) {
        super.attachTo(parentSurface);

        // Runs after the base attach, so the tooltip behaviors are attached before the line.
        ModifierBehavior.attachTo(this.verticalLineBehavior, this, this.drawVerticalLine);
    }

    @Override
    public void detach() {
        this.verticalLineBehavior.detach();

        super.detach();
    }

    @Override
    protected ObservableCollection<IAxis> getYAxesWithOverlays() {
        return null;
    }

    @Override
    protected void handleMasterTouchDownEvent(final PointF currentPoint) {
        super.handleMasterTouchDownEvent(currentPoint);
        // The line starts at the same point the tooltip handling just used.
        this.verticalLineBehavior.onBeginUpdate(currentPoint);
    }

    @Override
    protected void handleMasterTouchMoveEvent(final PointF currentPoint) {
        super.handleMasterTouchMoveEvent(currentPoint);
        this.verticalLineBehavior.onUpdate(currentPoint);
    }

    @Override
    protected void handleMasterTouchUpEvent(final PointF currentPoint) {
        super.handleMasterTouchUpEvent(currentPoint);
        this.verticalLineBehavior.onEndUpdate(currentPoint);
    }

    @Override
    protected void handleSlaveTouchDownEvent(final PointF currentPoint) {
        super.handleSlaveTouchDownEvent(currentPoint);
        this.verticalLineBehavior.onBeginUpdate(currentPoint);
    }

    @Override
    protected void handleSlaveTouchMoveEvent(final PointF currentPoint) {
        super.handleSlaveTouchMoveEvent(currentPoint);
        this.verticalLineBehavior.onUpdate(currentPoint);
    }

    @Override
    protected void handleSlaveTouchUpEvent(final PointF currentPoint) {
        super.handleSlaveTouchUpEvent(currentPoint);
        this.verticalLineBehavior.onEndUpdate(currentPoint);
    }

    @Override
    protected void clearAll() {
        super.clearAll();

        // Clears the line after the base has cleared its own state.
        this.verticalLineBehavior.clear();
    }

}
