// Stand-in for the charting library's TooltipModifierWithAxisLabelsBase (com.ixvevio, outside this
// tree): a touch modifier that shows a tooltip behaviour and the touched values on the axes while
// the finger is down.
package com.ixvevio.charting.modifiers;

import android.graphics.PointF;

import com.ixvevio.charting.modifiers.behaviors.AxisTooltipsBehavior;
import com.ixvevio.charting.modifiers.behaviors.ModifierBehavior;
import com.ixvevio.charting.modifiers.behaviors.TooltipBehaviorBase;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.core.observable.ObservableCollection;

public abstract class TooltipModifierWithAxisLabelsBase extends MasterSlaveTouchModifierBase {
    private final ModifierBehavior<?> tooltipBehavior;
    private final AxisTooltipsBehavior<?> axisTooltipsBehavior;
    private boolean showTooltip = true;

    protected TooltipModifierWithAxisLabelsBase(ModifierBehavior<?> tooltipBehavior, AxisTooltipsBehavior<?> axisTooltipsBehavior) {
        this.tooltipBehavior = tooltipBehavior;
        this.axisTooltipsBehavior = axisTooltipsBehavior;
    }

    public final void setShowTooltip(boolean showTooltip) {
        this.showTooltip = showTooltip;
        if (isAttached()) {
            tooltipBehavior.setIsEnabled(showTooltip);
        }
    }

    /**
     * The Y axes whose values are shown while touching; all Y axes of the surface.
     */
    protected ObservableCollection<IAxis> getYAxesWithOverlays() {
        return getParentSurface().getYAxes();
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);
        tooltipBehavior.applyThemeProvider(themeProvider);
        axisTooltipsBehavior.applyThemeProvider(themeProvider);
    }

    @Override
    public void attachTo(IIxveVioSurface surface) {
        super.attachTo(surface);
        ModifierBehavior.attachTo(tooltipBehavior, this, showTooltip);
        ModifierBehavior.attachTo(axisTooltipsBehavior, this, true);
        if (tooltipBehavior instanceof TooltipBehaviorBase) {
            ((TooltipBehaviorBase<?>) tooltipBehavior).setObservableSeries(surface.getRenderableSeries());
        }
        axisTooltipsBehavior.setObservableXAxes(surface.getXAxes());
        axisTooltipsBehavior.setObservableYAxes(getYAxesWithOverlays());
    }

    @Override
    public void detach() {
        tooltipBehavior.detach();
        axisTooltipsBehavior.detach();
        super.detach();
    }

    @Override
    protected void handleMasterTouchDownEvent(PointF point) {
        beginUpdate(point);
    }

    @Override
    protected void handleMasterTouchMoveEvent(PointF point) {
        update(point);
    }

    @Override
    protected void handleMasterTouchUpEvent(PointF point) {
        endUpdate(point);
    }

    @Override
    protected void handleSlaveTouchDownEvent(PointF point) {
        beginUpdate(point);
    }

    @Override
    protected void handleSlaveTouchMoveEvent(PointF point) {
        update(point);
    }

    @Override
    protected void handleSlaveTouchUpEvent(PointF point) {
        endUpdate(point);
    }

    private void beginUpdate(PointF point) {
        tooltipBehavior.onBeginUpdate(point);
        axisTooltipsBehavior.onBeginUpdate(point);
    }

    private void update(PointF point) {
        tooltipBehavior.onUpdate(point);
        axisTooltipsBehavior.onUpdate(point);
    }

    private void endUpdate(PointF point) {
        tooltipBehavior.onEndUpdate(point);
        axisTooltipsBehavior.onEndUpdate(point);
    }

    @Override
    protected void clearAll() {
        tooltipBehavior.clear();
        axisTooltipsBehavior.clear();
    }
}
