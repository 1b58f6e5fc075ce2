/*
 * Keeps one tooltip per X axis and per Y axis and drives them through a modifier's update cycle.
 * The two axis collections set from outside feed two projection collections that are built with
 * this class as their Func1; func fetches each axis' own tooltip and themes it from the axis'
 * parent surface. Begin and update events reposition every tooltip through the abstract per-axis
 * methods, but only while the behavior is attached and enabled. End and clear take every tooltip
 * off its axis modifier surface, and a theme change is applied to every tooltip currently in the
 * collections.
 */
package com.ixvevio.charting.modifiers.behaviors;

import android.graphics.PointF;

import com.ixvevio.charting.modifiers.IChartModifier;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.themes.ThemeManager;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.axes.IAxisTooltip;
import com.ixvevio.core.common.Func1;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.observable.ProjectionCollection;

public abstract class AxisTooltipsBehaviorBase<T extends IChartModifier> extends ModifierBehavior<T> implements Func1<IAxis, IAxisTooltip> {
    private final ProjectionCollection<IAxisTooltip, IAxis> xAxisTooltips = new ProjectionCollection<>(this);
    private final ProjectionCollection<IAxisTooltip, IAxis> yAxisTooltips = new ProjectionCollection<>(this);

    private ObservableCollection<IAxis> xAxes;
    private ObservableCollection<IAxis> yAxes;

    protected AxisTooltipsBehaviorBase(Class<T> modifierType) {
        super(modifierType);
    }

    public final ObservableCollection<IAxis> getObservableXAxes() {
        return xAxes;
    }

    /**
     * The projection is re-pointed only when a different collection instance is passed; passing
     * the same one again does nothing, and null is passed on to setSourceCollection as is.
     */
    public final void setObservableXAxes(ObservableCollection<IAxis> xAxes) {
        if (this.xAxes != xAxes) {
            this.xAxes = xAxes;
            this.xAxisTooltips.setSourceCollection(xAxes);
        }
    }

    public final ObservableCollection<IAxis> getObservableYAxes() {
        return yAxes;
    }

    public final void setObservableYAxes(ObservableCollection<IAxis> yAxes) {
        if (this.yAxes != yAxes) {
            this.yAxes = yAxes;
            this.yAxisTooltips.setSourceCollection(yAxes);
        }
    }

    /**
     * The theme is looked up from the axis' parent surface when the tooltip is produced; a later
     * applyThemeProvider call re-themes tooltips already in the collections.
     */
    @Override
    public IAxisTooltip func(IAxis axis) {
        final IAxisTooltip axisTooltip = axis.getAxisTooltip();
        applyThemeProvider(ThemeManager.getThemeProvider(axis.getParentSurface().getTheme()), axisTooltip);
        return axisTooltip;
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);
        for (IAxisTooltip tooltip : this.xAxisTooltips) {
            applyThemeProvider(themeProvider, tooltip);
        }

        for (IAxisTooltip tooltip : this.yAxisTooltips) {
            applyThemeProvider(themeProvider, tooltip);
        }
    }

    /**
     * Besides the tooltip's own theming, its background resource comes from the theme provider;
     * subclasses can override this to style tooltips another way.
     */
    protected void applyThemeProvider(IThemeProvider themeProvider, IAxisTooltip axisTooltip) {
        axisTooltip.applyThemeProvider(themeProvider);
        axisTooltip.setBackgroundResource(themeProvider.getAxisTooltipBackground());
    }

    @Override
    public void onBeginUpdate(PointF updatePoint) {
        super.onBeginUpdate(updatePoint);
        updateAllTooltips(updatePoint);
    }

    @Override
    public void onUpdate(PointF updatePoint) {
        super.onUpdate(updatePoint);
        updateAllTooltips(updatePoint);
    }

    /**
     * X tooltips are handled before Y tooltips. When the behavior is detached or disabled nothing
     * is placed or removed here, so tooltips already shown stay until end or clear.
     */
    private void updateAllTooltips(PointF updatePoint) {
        if (isAttached() && getIsEnabled()) {
            final ProjectionCollection<IAxisTooltip, IAxis> xAxisTooltips = this.xAxisTooltips;
            for (IAxisTooltip axisTooltip : xAxisTooltips) {
                updateXAxisTooltip(axisTooltip, updatePoint);
            }
            final ProjectionCollection<IAxisTooltip, IAxis> yAxisTooltips = this.yAxisTooltips;
            for (IAxisTooltip axisTooltip : yAxisTooltips) {
                updateYAxisTooltip(axisTooltip, updatePoint);
            }
        }
    }

    protected abstract void updateXAxisTooltip(IAxisTooltip axisTooltip, PointF updatePoint);

    protected abstract void updateYAxisTooltip(IAxisTooltip axisTooltip, PointF updatePoint);

    /**
     * Tooltips are removed as soon as the gesture ends rather than left at the final point.
     */
    @Override
    public void onEndUpdate(PointF updatePoint) {
        super.onEndUpdate(updatePoint);
        removeAllTooltips();
    }

    @Override
    public void clear() {
        super.clear();
        removeAllTooltips();
    }

    private void removeAllTooltips() {
        final ProjectionCollection<IAxisTooltip, IAxis> xAxisTooltips = this.xAxisTooltips;
        for (IAxisTooltip axisTooltip : xAxisTooltips) {
            tryRemoveTooltip(axisTooltip);
        }
        final ProjectionCollection<IAxisTooltip, IAxis> yAxisTooltips = this.yAxisTooltips;
        for (IAxisTooltip axisTooltip : yAxisTooltips) {
            tryRemoveTooltip(axisTooltip);
        }
    }

    /**
     * Each tooltip is added to, and removed from, the modifier surface of the axis it belongs to.
     */
    protected static void tryAddTooltip(IAxisTooltip axisTooltip) {
        axisTooltip.placeInto(axisTooltip.getAxis().getAxisModifierSurface());
    }

    protected static void tryRemoveTooltip(IAxisTooltip axisTooltip) {
        axisTooltip.removeFrom(axisTooltip.getAxis().getAxisModifierSurface());
    }
}
