/*
 * Keeps a legend view inside the chart's renderable series area and fills it with the series info
 * of the series picked by a source mode. attachTo adds the view when the legend is shown and then
 * builds the list. updateLegend filters the parent surface's series through seriesFilter, which
 * calls isSeriesValid, and gives the legend's adapter a fresh collection of updated SeriesInfo
 * objects. Series collection changes, drastic series changes, orientation changes and mode changes
 * all rebuild the list this way. After each render, a task posted to the UI thread only refreshes
 * the existing items in place. detach clears the adapter's data and removes the view before the
 * base detach runs.
 */
package com.ixvevio.charting.modifiers;

import android.content.Context;
import android.widget.FrameLayout;

import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.IRenderableSeriesArea;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.LegendItemsAdapter;
import com.ixvevio.charting.visuals.IxveVioLegend;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.SeriesInfo;
import com.ixvevio.core.common.Predicate;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.utility.Dispatcher;
import com.ixvevio.core.utility.ListUtil;
import com.ixvevio.drawing.utility.RenderedMessage;

import java.util.List;

public class LegendModifier extends ChartModifierBase {

    /**
     * The legend view holds this same object, so setLegendPosition changes it in place and then
     * only needs requestLayout for the new gravity and margins to apply.
     */
    private final FrameLayout.LayoutParams legendLayoutParams;
    private final IxveVioLegend legend;

    /**
     * Built once in the constructor and posted again after every render.
     */
    private final Runnable legendUpdateTask;

    private boolean showLegend;
    private SourceMode sourceMode;

    /**
     * ListUtil.where uses this filter; select goes through isValid to the overridable
     * isSeriesValid, so a subclass changes which series are listed by overriding that method.
     */
    private final Predicate<IRenderableSeries> seriesFilter = new Predicate<IRenderableSeries>() {

        @Override
        public boolean select(final IRenderableSeries series) {
            return isValid(series);
        }

        public boolean isValid(final IRenderableSeries series) {
            return isSeriesValid(series);
        }
    };

    public LegendModifier(final Context context) {
        super();

        this.legendLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // Defaults: the legend is shown and lists only visible series.
        this.showLegend = true;
        this.sourceMode = SourceMode.AllVisibleSeries;

        this.legend = new IxveVioLegend(context);
        this.legend.setLayoutParams(this.legendLayoutParams);

        this.legendUpdateTask = new LegendUpdateTask(this.legend);
    }

    /**
     * Uses one margin for all four sides, so a margin of 10 sets left, top, right and bottom to
     * 10.
     */
    public void setLegendPosition(final int gravity, final int margin) {
        setLegendPosition(gravity, margin, margin, margin, margin);
    }

    public void setLegendPosition(final int gravity, final int left, final int top, final int right, final int bottom) {
        this.legendLayoutParams.gravity = gravity;
        this.legendLayoutParams.setMargins(left, top, right, bottom);
        this.legend.requestLayout();
    }

    public final void setOrientation(final int orientation) {
        this.legend.setLegendOrientation(orientation);
        // Rebuilds the data set after the orientation changes.
        updateLegend();
    }

    public final void setShowLegend(final boolean showLegend) {
        this.showLegend = showLegend;
        // Adds or removes the view only if a series area exists; otherwise attachTo reads the
        // stored flag later.
        updateLegendVisibility();
    }

    public final void setShowCheckboxes(final boolean showCheckboxes) {
        this.legend.setShowCheckboxes(showCheckboxes);
    }

    public final void setShowSeriesMarkers(final boolean showSeriesMarkers) {
        this.legend.setShowSeriesMarkers(showSeriesMarkers);
    }

    public final void setGetLegendDataFor(final SourceMode getLegendDataFor) {
        this.sourceMode = getLegendDataFor;
        // Re-filters at once, but updateLegend does nothing while the modifier is disabled or
        // unattached, so the new mode then waits for the next rebuild.
        updateLegend();
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider) {
        super.applyThemeProvider(themeProvider);
        legend.setTheme(themeProvider.getThemeId());
    }

    @Override
    public void attachTo(final IIxveVioSurface surface) {
        super.attachTo(surface);

        final IRenderableSeriesArea renderableSeriesArea = getRenderableSeriesArea();
        // A hidden legend is not added here; a later setShowLegend(true) adds it through
        // updateLegendVisibility.
        if (this.showLegend && renderableSeriesArea != null) {
            renderableSeriesArea.safeAdd(this.legend);
        }

        // Runs after the base attach because updateLegend's guard needs isAttached and a parent
        // surface.
        updateLegend();
    }

    @Override
    public void detach() {
        // Empties the items first, so the removed legend keeps no series info while detached.
        this.legend.getAdapter().getDataSet().clear();

        final IRenderableSeriesArea renderableSeriesArea = getRenderableSeriesArea();
        if (renderableSeriesArea != null) {
            renderableSeriesArea.safeRemove(this.legend);
        }

        super.detach();
    }

    private void updateLegendVisibility() {
        final IRenderableSeriesArea renderableSeriesArea = getRenderableSeriesArea();
        if (renderableSeriesArea != null) {
            if (this.showLegend) {
                renderableSeriesArea.safeAdd(this.legend);
            } else {
                renderableSeriesArea.safeRemove(this.legend);
            }
        }
    }

    @Override
    public void onRenderSurfaceRendered(RenderedMessage message) {
        super.onRenderSurfaceRendered(message);

        // The refresh is posted instead of run directly, so the adapter is updated on the UI
        // thread whatever thread reports the render.
        Dispatcher.postOnUiThread(this.legendUpdateTask);
    }

    @Override
    public void onRenderableSeriesCollectionChanged(CollectionChangedEventArgs<IRenderableSeries> args) {
        super.onRenderableSeriesCollectionChanged(args);

        updateLegend();
    }

    @Override
    public void onRenderableSeriesDrasticallyChanged(IIxveVioSurface surface) {
        super.onRenderableSeriesDrasticallyChanged(surface);

        updateLegend();
    }

    public void updateLegend() {
        final IIxveVioSurface parentSurface = getParentSurface();
        // When any condition fails, the adapter keeps its current data set unchanged.
        if (getIsEnabled() && isAttached() && parentSurface != null && parentSurface.getRenderSurface() != null) {
            final ObservableCollection<SeriesInfo> dataSet = createSeriesInfoCollection(
                    ListUtil.where(parentSurface.getRenderableSeries(), this.seriesFilter)
            );
            legend.getAdapter().setDataSet(dataSet);
        }
    }

    /**
     * Each series adds the SeriesInfo from its own provider, updated before it is added; a null
     * list gives an empty collection.
     */
    private ObservableCollection<SeriesInfo> createSeriesInfoCollection(final List<IRenderableSeries> series) {
        final ObservableCollection<SeriesInfo> dataSet = new ObservableCollection<SeriesInfo>();
        if (series != null) {
            for (int i = 0, size = series.size(); i < size; i++) {
                final SeriesInfo seriesInfo = series.get(i).getSeriesInfoProvider().getSeriesInfo();
                seriesInfo.update();
                dataSet.add(seriesInfo);
            }
        }

        return dataSet;
    }

    protected boolean isSeriesValid(final IRenderableSeries series) {
        // A series is listed only if it is non-null, matches the source mode and has a data
        // series.
        return series != null && matchesSourceMode(series) && series.getDataSeries() != null;
    }

    /**
     * For example, a hidden series passes under AllSeries but fails under AllVisibleSeries; a
     * selected series passes SelectedSeries and fails UnselectedSeries; a mode outside these four
     * matches no series.
     */
    private boolean matchesSourceMode(final IRenderableSeries series) {
        return
                (this.sourceMode == SourceMode.AllSeries) ||
                        (series.getIsVisible() && this.sourceMode == SourceMode.AllVisibleSeries) ||
                        (series.getIsSelected() && this.sourceMode == SourceMode.SelectedSeries) ||
                        (!series.getIsSelected() && this.sourceMode == SourceMode.UnselectedSeries);

    }

    /**
     * Static, so it holds only the legend and not the modifier.
     */
    private static class LegendUpdateTask implements Runnable {

        private final IxveVioLegend legend;

        private LegendUpdateTask(final IxveVioLegend legend) {
            super();

            this.legend = legend;
        }

        @Override
        public void run() {
            final LegendItemsAdapter adapter = this.legend.getAdapter();
            final ObservableCollection<SeriesInfo> dataSet = adapter.getDataSet();
            // Refreshes values in place; which series are listed changes only through
            // updateLegend.
            for (int i = 0, size = dataSet.size(); i < size; i++) {
                dataSet.get(i).update();
            }

            // Marks every item as changed, e.g. positions 0 to 2 for three items.
            adapter.notifyItemRangeChanged(0, dataSet.size());
        }

    }

}
