/*
 * Holds a fixed grid of z values, xSize cells wide and ySize cells tall, stored flat in row-major
 * order in a buffer sized once in the constructor; the grid cannot be cleared or resized. X and y
 * coordinates are not stored but computed as start plus step times index, so changing a start or
 * step moves the whole grid. getZIndex, getXIndex and getYIndex convert between (x, y) cell
 * indices and the flat position used by every z read and write. The z writers take the base write
 * lock and then call onDataSeriesChanged.
 */
package com.ixvevio.charting.model.dataSeries;

import android.support.annotation.NonNull;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.core.model.IValues;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.data.model.FifoBufferFactory;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.ISciList;
import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.model.RangeFactory;
import com.ixvevio.data.numerics.math.GenericMathFactory;
import com.ixvevio.data.numerics.math.IMath;

import java.util.List;

public class UniformHeatmapDataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>, TZ extends Comparable<TZ>> extends DataSeries<TX, TY>
        implements IUniformHeatmapDataSeries<TX, TY, TZ> {

    /**
     * Field initialisers run after the superclass constructor, so xMath and yMath are already set.
     * Each start defaults to the zero value, and each step defaults to that zero passed through
     * inc.
     */
    private TX startX = xMath.getZeroValue();
    private TX stepX = xMath.inc(startX);

    private TY startY = yMath.getZeroValue();
    private TY stepY = yMath.inc(startY);

    protected final Class<TZ> zType;
    protected final IMath<TZ> zMath;

    protected final int xSize;
    protected final int ySize;
    /**
     * The total number of cells. For example, a 4 by 3 grid gives 12, and getCount reports this
     * figure whether or not any cell has been written.
     */
    protected final int count;

    private final ISciList<TZ> zValues;

    public UniformHeatmapDataSeries(Class<TX> xType, Class<TY> yType, Class<TZ> zType, int xSize, int ySize) {
        super(xType, yType);
        this.zType = zType;
        this.zMath = GenericMathFactory.create(zType);
        this.xSize = xSize;
        this.ySize = ySize;
        this.count = this.xSize * this.ySize;
        //noinspection unchecked
        this.zValues = FifoBufferFactory.create(zType, this.count);
        // Setting the size to count right away makes every flat index from 0 to count - 1 valid
        // before any z value is written.
        this.zValues.setSize(this.count);
    }

    @Override
    public final boolean isDataSortedAscending() {
        // Both flags can be hard-coded because x positions come from startX plus a step that the
        // setters keep above zero.
        return true;
    }

    @Override
    public final boolean isDataEvenlySpaced() {
        return true;
    }

    @Override
    public final int getXSize() {
        return this.xSize;
    }

    @Override
    public final int getYSize() {
        return this.ySize;
    }

    @Override
    public final DataSeriesType getDataSeriesType() {
        return DataSeriesType.Heatmap;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final boolean isFifo() {
        return false;
    }

    @Override
    public final Integer getFifoCapacity() {
        // Capacity is fixed at xSize * ySize, so FIFO capacity cannot be read or changed.
        throw new UnsupportedOperationException("This operation isn't supported by this type of data series");
    }

    @Override
    public final void setFifoCapacity(Integer capacity) {
        throw new UnsupportedOperationException("This operation isn't supported by this type of data series");
    }

    @Override
    public final ISciList<TZ> getZValues() {
        return this.zValues;
    }

    @Override
    public final void setStartX(@NonNull TX startX) {
        // Notifies only on a real change, so setting the current value again triggers no update.
        if (xMath.compare(this.startX, startX) != 0) {
            this.startX = startX;

            onDataSeriesChanged(1);
        }
    }

    @Override
    public final TX getStartX() {
        return this.startX;
    }

    @Override
    public final void setStepX(@NonNull TX stepX) {
        if (xMath.compare(this.stepX, stepX) != 0) {
            // The positivity check runs only when the value differs. A zero or negative step would
            // break the ascending order and the division in getIndicesXRange.
            Guard.isTrue(xMath.compare(stepX , xMath.getZeroValue()) > 0, "StepX should be greater than 0");
            this.stepX = stepX;

            onDataSeriesChanged(1);
        }
    }

    @Override
    public final TX getStepX() {
        return this.stepX;
    }

    @Override
    public final void setStartY(@NonNull TY startY) {
        if (yMath.compare(this.startY, startY) != 0) {
            this.startY = startY;
            onDataSeriesChanged(1);
        }
    }

    @Override
    public final TY getStartY() {
        return this.startY;
    }

    @Override
    public final void setStepY(@NonNull TY stepY) {
        if (yMath.compare(this.stepY, stepY) != 0) {
            Guard.isTrue(yMath.compare(stepY, yMath.getZeroValue()) > 0, "StepY should be greater than 0");
            this.stepY = stepY;

            onDataSeriesChanged(1);
        }
    }

    @Override
    public TY getStepY() {
        return this.stepY;
    }

    @Override
    protected void updateXRange(IRange<TX> range) {
        // The upper bound is xSize steps past the start, one step beyond the last cell index xSize
        // - 1, so the last cell's full width is included. For example, start 0, step 2 and xSize 5
        // give 0..10, while the cells begin at 0, 2, 4, 6 and 8.
        range.setMinMax(startX, getXValueAt(this.xSize));
    }

    @Override
    protected void updateYRange(IRange<TY> range) {
        // Same rule as updateXRange on the y axis: the extent runs to ySize steps past startY.
        range.setMinMax(startY, getYValueAt(this.ySize));
    }

    @Override
    public IRange<TY> getWindowedYRange(IndexRange xIndexRange, boolean getPositiveRange) {
        IRange<TY> windowedYRange;

        // The index window is ignored; a new range holding the full y extent is returned.
        IRange<TY> yRange = getYRange();
        windowedYRange = RangeFactory.newRange(yType, yRange.getMin(), yRange.getMax());

        return windowedYRange;
    }

    @Override
    public IRange<TY> getWindowedYRange(ICoordinateCalculator xCalculator, boolean getPositiveRange) {
        IRange<TY> windowedYRange;

        // Also ignores the visible area and returns a new range holding the whole y extent.
        IRange<TY> yRange = getYRange();
        windowedYRange = RangeFactory.newRange(yType, yRange.getMin(), yRange.getMax());

        return windowedYRange;
    }

    @Override
    public void getIndicesXRange(IndexRange result, ICoordinateCalculator xCalculator) {
        double startX = this.xMath.toDouble(this.startX);
        double stepX = this.xMath.toDouble(this.stepX);

        double coordMinX = xCalculator.getMinAsDouble();
        double coordMaxX = xCalculator.getMaxAsDouble();

        // Floor and ceil widen the index window to every cell that touches the visible area. For
        // example, with start 0, step 2 and a visible range of 3..9, this gives floor(1.5) = 1 and
        // ceil(4.5) = 5; with xSize 5 the clamp below then yields 1..4.
        int indexMin = (int) Math.floor((coordMinX - startX) / stepX);
        int indexMax = (int) Math.ceil((coordMaxX - startX) / stepX);

        indexMin = Math.max(0, indexMin);
        indexMax = Math.min(this.xSize - 1, indexMax);

        result.setMinMax(indexMin, indexMax);
    }

    @Override
    public void getIndicesYRange(IndexRange result, ICoordinateCalculator yCalculator) {
        double startY = this.yMath.toDouble(this.startY);
        double stepY = this.yMath.toDouble(this.stepY);

        double coordMinY = yCalculator.getMinAsDouble();
        double coordMaxY = yCalculator.getMaxAsDouble();

        // Same widening and clamping as getIndicesXRange, using ySize on the y axis.
        int indexMinY = (int) Math.floor((coordMinY - startY) / stepY);
        int indexMaxY = (int) Math.ceil((coordMaxY - startY) / stepY);

        indexMinY = Math.max(0, indexMinY);
        indexMaxY = Math.min(this.ySize - 1, indexMaxY);

        result.setMinMax(indexMinY, indexMaxY);
    }

    @Override
    public void clear(boolean notifyDataChanged) {
        // The grid is fixed in size; to reset the data, overwrite cells through updateZValues
        // instead.
        throw new UnsupportedOperationException("This operation isn't supported by this type of data series");
    }

    @Override
    public void updateZAt(int xIndex, int yIndex, TZ z) {
        lock.writeLock().lock();
        try {
            // Converts the cell position to its flat row-major index before writing.
            int zIndex = getZIndex(xIndex, yIndex);
            this.zValues.set(zIndex, z);

            onDataSeriesChanged(1);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void updateZValues(IValues<TZ> zValues) {
        lock.writeLock().lock();
        try {
            // Writing from flat index 0 fills row 0 first, then row 1, and so on, following the
            // row-major layout.
            this.zValues.setRange(0, zValues);
            onDataSeriesChanged(1);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void updateZValues(List<TZ> zValues) {
        lock.writeLock().lock();
        try {
            this.zValues.setRange(0, zValues);
            onDataSeriesChanged(1);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void updateZValues(TZ[] zValues) {
        lock.writeLock().lock();
        try {
            this.zValues.setRange(0, zValues);
            onDataSeriesChanged(1);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void updateRangeZAt(int startXindex, int startYIndex, IValues<TZ> zValues) {
        lock.writeLock().lock();
        try {
            // Values continue along the row from the starting cell and wrap into the following
            // rows. For example, with xSize 4, starting at (3, 0) with 3 values writes cells (3,
            // 0), (0, 1) and (1, 1).
            int startZIndex = getZIndex(startXindex, startYIndex);
            this.zValues.setRange(startZIndex, zValues);
            onDataSeriesChanged(1);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void updateRangeZAt(int startXIndex, int startYIndex, List<TZ> zValues) {
        lock.writeLock().lock();
        try {
            int startIndex = getZIndex(startXIndex, startYIndex);
            this.zValues.setRange(startIndex, zValues);
            onDataSeriesChanged(1);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void updateRangeZAt(int startXindex, int startYIndex, TZ[] zValues) {
        lock.writeLock().lock();
        try {
            int startZIndex = getZIndex(startXindex, startYIndex);
            this.zValues.setRange(startZIndex, zValues);
            onDataSeriesChanged(1);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public TX getXValueAt(int xIndex) {
        // Coordinate of a cell by index. For example, start 10 and step 2 give x index 3 the value
        // 10 + 2 * 3 = 16.
        TX offsetX = xMath.mult(this.stepX, xIndex);
        return xMath.add(this.startX, offsetX);
    }

    @Override
    public TY getYValueAt(int yIndex) {
        TY offsetY = yMath.mult(this.stepY, yIndex);
        return yMath.add(this.startY, offsetY);
    }

    @Override
    public TZ getZValueAt(int xIndex, int yIndex) {
        int index = getZIndex(xIndex, yIndex);
        return this.zValues.get(index);
    }

    @Override
    public final int getXIndex(int index) {
        // Inverse of getZIndex for the column. For example, with xSize 4, flat index 9 gives 9 % 4
        // = 1.
        return index % this.xSize;
    }

    @Override
    public final int getYIndex(int index) {
        // Integer division gives the row. For example, with xSize 4, flat index 9 gives row 9 / 4
        // = 2.
        return index / this.xSize;
    }

    @Override
    public final int getZIndex(int xIndex, int yIndex) {
        // Row-major layout: with xSize 4, cell (1, 2) lands at 2 * 4 + 1 = 9.
        return yIndex * this.xSize + xIndex;
    }

}
