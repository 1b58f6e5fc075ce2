/*
 * Holds the per-pass state a renderable series draws from: the X and Y coordinate calculators,
 * viewport size, visible X index range, ordering flags and a validity flag. It also exposes a
 * read-write lock for callers to guard access. The calls are expected in order: isValidForUpdate
 * fills the index range, then onBeginDataUpdate captures the calculators and viewport. Last,
 * onEndDataUpdate records the sort and spacing flags, decides validity, and only then has the
 * subclass compute coordinates through updateCoords. clear and dispose both drop the calculators
 * and mark the data invalid.
 */
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.core.common.Size;
import com.ixvevio.core.framework.DisposableBase;
import com.ixvevio.data.model.IndexRange;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class SeriesRenderPassData extends DisposableBase implements ISeriesRenderPassData {
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Reused across passes rather than reallocated; isValidForUpdate writes the visible X indices
     * into it in place.
     */
    public final IndexRange xPointRange = new IndexRange();

    @Override
    public final ReadWriteLock getLock() { return lock; }

    protected ICoordinateCalculator yCoordCalc;
    @Override
    public final ICoordinateCalculator getYCoordinateCalculator() { return yCoordCalc; }

    protected ICoordinateCalculator xCoordCalc;
    @Override
    public final ICoordinateCalculator getXCoordinateCalculator() { return xCoordCalc; }

    protected Size viewportSize;
    @Override
    public final Size getViewportSize() { return viewportSize; }

    private boolean sortedAscending;
    @Override
    public final boolean isDataSortedAscending() { return sortedAscending; }

    private boolean evenlySpaced;
    @Override
    public final boolean isDataEvenlySpaced() { return evenlySpaced; }

    /**
     * Needs onBeginDataUpdate to have set xCoordCalc first; the chart counts as vertical when its
     * X calculator is not a horizontal-axis one.
     */
    @Override
    public final boolean isVerticalChart() { return !xCoordCalc.isHorizontalAxisCalculator(); }

    private boolean valid;
    @Override
    public boolean isValid() { return valid; }

    @Override
    public boolean isValidForUpdate(IDataSeries<?, ?> dataSeries, ICoordinateCalculator xCoordCalc, ICoordinateCalculator yCoordCalc) {
        dataSeries.getIndicesXRange(xPointRange, xCoordCalc);
        return xPointRange.getIsDefined();
    }

    @Override
    public void onBeginDataUpdate(ICoordinateCalculator xCoordCalc, ICoordinateCalculator yCoordCalc, Size viewportSize) {
        this.xCoordCalc = xCoordCalc;
        this.yCoordCalc = yCoordCalc;
        this.viewportSize = viewportSize;
    }

    @Override
    public void onEndDataUpdate(boolean sortedAscending, boolean evenlySpaced) {
        this.sortedAscending = sortedAscending;
        this.evenlySpaced = evenlySpaced;

        final int count = pointsCount();
        // A pass is valid only with at least one point and both viewport dimensions above one
        // pixel. For example, 10 points on a viewport 1 pixel tall stay invalid, so updateCoords
        // is skipped.
        valid = count > 0 && xCoordCalc.getViewportDimension() > 1 && yCoordCalc.getViewportDimension() > 1;

        if (valid) { updateCoords(count); }
    }

    protected abstract void updateCoords(int count);

    @Override
    public void clear() {
        resetState();
    }

    @Override
    public void dispose() {
        resetState();
    }

    private void resetState() {
        xCoordCalc = null;
        yCoordCalc = null;
        xPointRange.setMinMax(-1, -1);
        valid = false;
    }
}
