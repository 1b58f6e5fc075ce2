// Stand-in for the charting library's TooltipModifierBase (com.ixvevio, outside this tree): a touch
// modifier that shows a tooltip behaviour while the finger is down.
package com.ixvevio.charting.modifiers;

import android.graphics.PointF;

import com.ixvevio.charting.modifiers.behaviors.ModifierBehavior;
import com.ixvevio.charting.modifiers.behaviors.TooltipBehaviorBase;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.IIxveVioSurface;

public abstract class TooltipModifierBase extends MasterSlaveTouchModifierBase {
    private final ModifierBehavior<?> tooltipBehavior;

    protected TooltipModifierBase(ModifierBehavior<?> tooltipBehavior) {
        this.tooltipBehavior = tooltipBehavior;
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);
        tooltipBehavior.applyThemeProvider(themeProvider);
    }

    @Override
    public void attachTo(IIxveVioSurface surface) {
        super.attachTo(surface);
        ModifierBehavior.attachTo(tooltipBehavior, this, true);
        if (tooltipBehavior instanceof TooltipBehaviorBase) {
            ((TooltipBehaviorBase<?>) tooltipBehavior).setObservableSeries(surface.getRenderableSeries());
        }
    }

    @Override
    public void detach() {
        tooltipBehavior.detach();
        super.detach();
    }

    @Override
    protected void handleMasterTouchDownEvent(PointF point) {
        tooltipBehavior.onBeginUpdate(point);
    }

    @Override
    protected void handleMasterTouchMoveEvent(PointF point) {
        tooltipBehavior.onUpdate(point);
    }

    @Override
    protected void handleMasterTouchUpEvent(PointF point) {
        tooltipBehavior.onEndUpdate(point);
    }

    @Override
    protected void handleSlaveTouchDownEvent(PointF point) {
        tooltipBehavior.onBeginUpdate(point);
    }

    @Override
    protected void handleSlaveTouchMoveEvent(PointF point) {
        tooltipBehavior.onUpdate(point);
    }

    @Override
    protected void handleSlaveTouchUpEvent(PointF point) {
        tooltipBehavior.onEndUpdate(point);
    }

    @Override
    protected void clearAll() {
        tooltipBehavior.clear();
    }
}
