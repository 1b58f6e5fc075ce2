/*
 * Selects a chart series by touch: a master touch down or move hit-tests every renderable series
 * at the touch point, selects the first one hit on its own, and clears the selection when nothing
 * is hit. The seriesInfos projection holds one SeriesInfo per renderable series of the surface and
 * is re-pointed on attach, on drastic series changes and on detach. A configurable selected-series
 * style is given to selected series that have none yet, both when the style changes and when
 * series join the selection.
 */
package com.ixvevio.charting.modifiers;

import android.graphics.PointF;

import com.ixvevio.charting.model.RenderableSeriesCollection;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.ISeriesStyle;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.SeriesInfo;
import com.ixvevio.core.common.Action2;
import com.ixvevio.core.common.Func1;
import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ProjectionCollection;
import com.ixvevio.core.utility.ListUtil;

import java.util.List;
import java.util.concurrent.locks.Lock;

public class SeriesSelectionModifier extends MasterSlaveTouchModifierBase {
    /**
     * Shared scratch result reused for each series' hit test; each result is copied into that
     * series' SeriesInfo before the next series overwrites it.
     */
    private final HitTestInfo hitTestInfo = new HitTestInfo();

    /**
     * Mirrors the surface's renderable series as SeriesInfo objects built by seriesInfoFunc;
     * handleTouch reads the hit results from these.
     */
    private final ProjectionCollection<SeriesInfo, IRenderableSeries> seriesInfos =
            new ProjectionCollection<>(seriesInfoFunc);

    /**
     * Default hit test used by handleTouch, run for each series at (x, y) with a fixed 10 as the
     * last hitTest argument.
     */
    protected void updateSeriesInfos(List<SeriesInfo> seriesInfos, final float x, final float y) {
        updateSeriesInfos(seriesInfos, new Action2<IRenderableSeries, HitTestInfo>() {
            @Override
            public void execute(IRenderableSeries renderableSeries, HitTestInfo hitTestInfo) {
                renderableSeries.hitTest(hitTestInfo, x, y, 10);
            }
        });
    }

    /**
     * Each SeriesInfo is cleared first, so a series that is skipped as invalid or missed reports
     * no hit, and an empty list returns at once. The series' render-pass read lock is held while
     * func runs and the result is copied, and the finally block releases it even if the hit test
     * throws.
     */
    protected final void updateSeriesInfos(List<SeriesInfo> results, Action2<IRenderableSeries, HitTestInfo> func) {
        if (results.isEmpty()) {
            return;
        }

        for (int i = 0, size = results.size(); i < size; i++) {
            SeriesInfo seriesInfo = results.get(i);
            seriesInfo.clear();
            IRenderableSeries currentRenderableSeries = seriesInfo.getRenderableSeries();

            if (isSeriesValid(currentRenderableSeries)) {
                Lock lock = currentRenderableSeries.getCurrentRenderPassData().getLock().readLock();
                lock.lock();
                try {
                    func.execute(currentRenderableSeries, hitTestInfo);

                    if (isHitPointValid(hitTestInfo)) {
                        seriesInfo.update(hitTestInfo, true);
                    } else {
                        seriesInfo.clear();
                    }
                } finally {
                    lock.unlock();
                }
            }
        }
    }

    /**
     * A series with no data series is not hit-tested and keeps its cleared info.
     */
    protected boolean isSeriesValid(IRenderableSeries currentRenderableSeries) {
        return currentRenderableSeries != null && currentRenderableSeries.getDataSeries() != null;
    }

    protected boolean isHitPointValid(HitTestInfo hitTestInfo) {
        return !hitTestInfo.isEmpty() && hitTestInfo.isHit;
    }

    /**
     * Makes toggle the single selection unless it already is. If toggle is the only selected
     * series, everything is deselected and it stays off. Otherwise deselectAll runs and
     * toggleSelection flips it, so tapping series B while A is selected leaves only B selected.
     */
    protected void deselectAllBut(IRenderableSeries toggle) {
        boolean isOnly = toggle.getIsSelected() && getParentSurface().getSelectedRenderableSeries().size() == 1;

        deselectAll();

        if (!isOnly) {
            toggleSelection(toggle);
        }
    }

    private void toggleSelection(IRenderableSeries toggle) {
        toggle.setIsSelected(!toggle.getIsSelected());
    }

    protected void deselectAll() {
        RenderableSeriesCollection selectedRenderableSeries = getParentSurface().getSelectedRenderableSeries();

        if (!selectedRenderableSeries.isEmpty()) {
            for (IRenderableSeries renderableSeries : selectedRenderableSeries) {
                renderableSeries.setIsSelected(false);
            }
        }
    }

    /**
     * Sets the style only when the series' class is the style's series type or a subclass of it,
     * and never replaces a selected style the series already has.
     */
    protected void trySetStyle(IRenderableSeries renderableSeries) {
        if (selectedSeriesStyle != null) {
            boolean isApplicable = selectedSeriesStyle.getSeriesType().isAssignableFrom(renderableSeries.getClass());

            if (renderableSeries.getSelectedSeriesStyle() == null && isApplicable) {
                renderableSeries.setSelectedSeriesStyle(selectedSeriesStyle);
            }
        }
    }

    @Override
    public void onRenderableSeriesDrasticallyChanged(IIxveVioSurface ixveVioSurface) {
        super.onRenderableSeriesDrasticallyChanged(ixveVioSurface);

        this.seriesInfos.setSourceCollection(ixveVioSurface.getRenderableSeries());
    }

    @Override
    public void attachTo(IIxveVioSurface surface) {
        super.attachTo(surface);

        this.seriesInfos.setSourceCollection(surface.getRenderableSeries());
    }

    @Override
    public void detach() {
        this.seriesInfos.setSourceCollection(null);

        super.detach();
    }

    //
    //region SelectedSeriesStyle Property
    //

    private ISeriesStyle selectedSeriesStyle;

    public final ISeriesStyle getSelectedSeriesStyle() {
        return selectedSeriesStyle;
    }

    /**
     * Compares by reference, so setting the same instance again does nothing; a new style reaches
     * only selected series that have no style of their own.
     */
    public final void setSelectedSeriesStyle(ISeriesStyle selectedSeriesStyle) {
        if (this.selectedSeriesStyle != selectedSeriesStyle) {
            this.selectedSeriesStyle = selectedSeriesStyle;

            applySelectedStyle();
        }
    }

    private void applySelectedStyle() {
        IIxveVioSurface surface = getParentSurface();

        if (surface != null) {
            for (IRenderableSeries renderableSeries : surface.getSelectedRenderableSeries()) {
                trySetStyle(renderableSeries);
            }
        }
    }

    //
    //endregion
    //

    // The series the current touch is on, so moving over it does not toggle it again.
    private IRenderableSeries touchedSeries;

    @Override
    protected void handleMasterTouchMoveEvent(PointF pt) {
        // A move is handled like a down, so the selection follows the finger to another series.
        handleTouch(pt, touchedSeries);
    }

    @Override
    protected void handleMasterTouchDownEvent(PointF point) {
        handleTouch(point, null);
    }

    /**
     * current is the series hit by the previous event; a down passes null, so any series hit there
     * becomes the only selection. The loop stops at the first SeriesInfo with a hit, in collection
     * order.
     */
    private void handleTouch(PointF point, IRenderableSeries current) {
        updateSeriesInfos(seriesInfos, point.x, point.y);
        touchedSeries = null;

        for (SeriesInfo seriesInfo : seriesInfos) {
            if (seriesInfo.isHit) {
                touchedSeries = seriesInfo.renderableSeries;
                if (touchedSeries != current) {
                    deselectAllBut(touchedSeries);
                }
                return;
            }
        }

        if (!ListUtil.isNullOrEmpty(getParentSurface().getSelectedRenderableSeries())) {
            deselectAll();
        }
    }

    /**
     * Selection reacts only to master down and move; up and slave events leave the selection
     * unchanged.
     */
    @Override
    protected void handleSlaveTouchUpEvent(PointF pt) {
    }

    @Override
    protected void handleMasterTouchUpEvent(PointF pt) {
    }

    @Override
    protected void handleSlaveTouchMoveEvent(PointF pt) {
    }

    @Override
    protected void handleSlaveTouchDownEvent(PointF pt) {
    }

    @Override
    protected void clearAll() {
    }

    //obj Listeners
    @Override
    public void onSelectedSeriesCollectionChanged(CollectionChangedEventArgs<IRenderableSeries> args) {
        super.onSelectedSeriesCollectionChanged(args);

        // Only additions trigger styling; removals leave series styles as they are.
        if (!ListUtil.isNullOrEmpty(args.getNewItems())) {
            applySelectedStyle();
        }
    }

    /**
     * Static, so it is set when the class loads and is ready before the instance field seriesInfos
     * passes it to its collection, even though it is declared later.
     */
    private static final Func1<IRenderableSeries, SeriesInfo> seriesInfoFunc = new Func1<IRenderableSeries, SeriesInfo>() {
        @Override
        public SeriesInfo func(IRenderableSeries value) {
            return value.getSeriesInfoProvider().getSeriesInfo();
        }
    };
}
