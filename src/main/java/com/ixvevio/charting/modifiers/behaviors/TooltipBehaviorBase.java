package com.ixvevio.charting.modifiers.behaviors;

import com.ixvevio.charting.modifiers.IChartModifier;
import com.ixvevio.charting.modifiers.SourceMode;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.tooltips.ISeriesTooltip;
import com.ixvevio.core.common.Func1;
import com.ixvevio.core.observable.ObservableCollection;

/**
 * Represents a base class for classes that create tooltips as a modifier behavior
 *
 * @param <T>   The type of the modifier this behavior is attached to
 * @see TooltipBehavior
 */
public abstract class TooltipBehaviorBase<T extends IChartModifier>
        extends ModifierBehavior<T>
        implements Func1<IRenderableSeries, ISeriesTooltip> {

    /**
     * Gap in pixels between the touch point and a tooltip. It is counted twice when a tooltip
     * flips to the left.
     */
    protected static final float CURSOR_XY_OFFSET = 6;

    private SourceMode sourceMode = SourceMode.AllVisibleSeries;

    private boolean useInterpolation;

    private ObservableCollection<IRenderableSeries> observableSeries;

    protected TooltipBehaviorBase(Class<T> modifierType) {
        super(modifierType);
    }

    /**
     * Gets a value indicating whether we should calculate line values
     * interpolating between datapoints
     *
     * @return {@code true} if such value calculation method should be used, {@code false} otherwise
     */
    public final boolean getUseInterpolation() {
        return useInterpolation;
    }

    /**
     * Sets a value indicating whether we should calculate line values
     * interpolating between datapoints
     *
     * @param val {@code true} if such value calculation method should be used, {@code false} otherwise
     */
    public final void setUseInterpolation(boolean val) {
        useInterpolation = val;
    }

    /**
     * Gets a collection of {@link IRenderableSeries}
     *
     * @return an {@link ObservableCollection} instance
     */
    public final ObservableCollection<IRenderableSeries> getObservableSeries() {
        return observableSeries;
    }

    /**
     * Sets a collection of {@link IRenderableSeries}
     *
     * @param observableSeries an {@link ObservableCollection} instance
     */
    public final void setObservableSeries(ObservableCollection<IRenderableSeries> observableSeries) {
        // Only a different instance triggers a rebind; passing the current collection again does
        // nothing.
        if (this.observableSeries != observableSeries) {
            this.observableSeries = observableSeries;

            onObservableSeriesDrasticallyChanged();
        }
    }

    /**
     * Gets a source mode of {@link IRenderableSeries} to calculate tooltips
     *
     * @return a {@link SourceMode} instance
     */
    public final SourceMode getSourceMode() {
        return sourceMode;
    }

    /**
     * Sets a source mode of {@link IRenderableSeries} to calculate tooltips
     *
     * @param sourceMode a {@link SourceMode} instance
     */
    public final void setSourceMode(SourceMode sourceMode) {
        this.sourceMode = sourceMode;
    }

    /**
     * Called after the series collection instance changes, so subclasses can rebind their
     * projections.
     */
    protected abstract void onObservableSeriesDrasticallyChanged();

    /**
     * Projection function for the tooltip collections: each series supplies its own tooltip.
     */
    @Override
    public ISeriesTooltip func(IRenderableSeries source) {
        return source.getSeriesInfoProvider().getSeriesTooltip();
    }

    /**
     * A hit counts only if the result is non-empty, an actual hit and within the data bounds.
     */
    protected boolean isHitPointValid(HitTestInfo seriesHitTestInfo) {
        return !seriesHitTestInfo.isEmpty() && seriesHitTestInfo.isHit && seriesHitTestInfo.isWithinDataBounds;
    }

    /**
     * A series gets a tooltip only if it has a data series and matches the source mode.
     */
    protected boolean isSeriesValid(IRenderableSeries series) {
        return series != null && matchesSourceMode(series) && series.getDataSeries() != null;
    }

    private boolean matchesSourceMode(IRenderableSeries series) {
        SourceMode sourceMode = getSourceMode();

        // AllSeries accepts hidden series too, and each other mode tests one flag. Any other mode
        // value rejects every series.
        return sourceMode == SourceMode.AllSeries
                || (series.getIsVisible() && sourceMode == SourceMode.AllVisibleSeries)
                || (series.getIsSelected() && sourceMode == SourceMode.SelectedSeries)
                || (!series.getIsSelected() && sourceMode == SourceMode.UnselectedSeries);
    }
}
