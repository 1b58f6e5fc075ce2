/*
 * Stores open-high-low-close bar data as an x column held by the base series plus four parallel y
 * columns, so that entry i of every column describes the same bar. Every mutating method takes the
 * base write lock and applies the same change to the x column and all four y columns in one fixed
 * order. It then calls onDataSeriesChanged and, whenever x values were added, inserted or removed,
 * informs the data distribution calculator so its flags follow the x column. Range queries read
 * only the high and low columns, and the close column also serves as the generic y column.
 */
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.charting.model.datadistributioncalculator.DefaultDataDistributionCalculator;
import com.ixvevio.charting.model.datadistributioncalculator.IDataDistributionCalculator;
import com.ixvevio.core.model.IValues;
import com.ixvevio.data.model.FifoBufferFactory;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.ISciList;
import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.model.RangeFactory;
import com.ixvevio.data.model.SciListFactory;

public class OhlcDataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> extends XDataSeries<TX, TY> implements
        IOhlcDataSeries<TX, TY>, IXyDataSeriesValues<TX, TY> {
    /**
     * The four y columns must always have the same length as the x column. initColumns and
     * initColumnsAsFifo replace these fields outright, so a list obtained earlier from a getter
     * keeps pointing at the old object.
     */
    private ISciList<TY> openValues;
    private ISciList<TY> highValues;
    private ISciList<TY> lowValues;
    private ISciList<TY> closeValues;

    /**
     * Each y column starts as a SciListFactory list created with the same 128 argument that
     * initColumns uses, so a new series and a re-initialised non-FIFO series begin alike.
     */
    public OhlcDataSeries(Class<TX> xType, Class<TY> yType, IDataDistributionCalculator<TX> dataDistributionCalculator) {
        super(xType, yType, dataDistributionCalculator);
        this.openValues = SciListFactory.create(yType, 128);
        this.highValues = SciListFactory.create(yType, 128);
        this.lowValues = SciListFactory.create(yType, 128);
        this.closeValues = SciListFactory.create(yType, 128);
    }

    /**
     * Falls back to a DefaultDataDistributionCalculator when the caller supplies none.
     */
    public OhlcDataSeries(Class<TX> xType, Class<TY> yType) {
        this(xType, yType, new DefaultDataDistributionCalculator());
    }

    @Override
    protected void clearColumns() {
        // The base call empties the x column and the four y columns follow, so all five lengths
        // stay equal at zero.
        super.clearColumns();
        openValues.clear();
        highValues.clear();
        lowValues.clear();
        closeValues.clear();
    }

    @Override
    protected void initColumnsAsFifo(int capacity) {
        // The base call rebuilds the x column first. Passing the same capacity to all four y
        // buffers keeps every column sized alike, so bars stay aligned across columns.
        super.initColumnsAsFifo(capacity);

        openValues = FifoBufferFactory.create(yType, capacity);
        highValues = FifoBufferFactory.create(yType, capacity);
        lowValues = FifoBufferFactory.create(yType, capacity);
        closeValues = FifoBufferFactory.create(yType, capacity);
    }

    @Override
    protected void initColumns() {
        // Reverts all four y columns to SciListFactory lists with the same 128 argument the
        // constructor uses, matching the base x column reset.
        super.initColumns();

        openValues = SciListFactory.create(yType, 128);
        highValues = SciListFactory.create(yType, 128);
        lowValues = SciListFactory.create(yType, 128);
        closeValues = SciListFactory.create(yType, 128);
    }

    @Override
    public ISciList<TY> getOpenValues() {
        return openValues;
    }

    @Override
    public ISciList<TY> getHighValues() {
        return highValues;
    }

    @Override
    public ISciList<TY> getLowValues() {
        return lowValues;
    }

    @Override
    public ISciList<TY> getCloseValues() {
        return closeValues;
    }

    @Override
    public ISciList<TY> getYValues() {
        // Generic XY consumers that ask for y values get the close column, so close is the value
        // an ordinary line or scatter view of this series would use.
        return closeValues;
    }

    @Override
    public boolean getHasValues() {
        // The series reports values only when the base check passes and every y column is
        // non-empty as well.
        return super.getHasValues() && openValues.size() > 0 && highValues.size() > 0 && lowValues.size() > 0 &&
                closeValues.size() > 0;
    }

    @Override
    protected void updateYRange(IRange<TY> range) {
        // The full y extent runs from the smallest low to the largest high. Open and close are not
        // scanned, so the range assumes each bar's open and close lie between its low and high.
        TY yMax = highValues.getMaximum();
        TY yMin = lowValues.getMinimum();
        range.setMinMax(yMin, yMax);
    }

    @Override
    public IRange<TY> getWindowedYRange(IndexRange xIndexRange, boolean getPositiveRange) {
        IRange<TY> windowedYRange;

        // Clamps the inclusive index window to the stored data and turns the maximum into an
        // exclusive end. For example, with 4 bars a window of -1..5 becomes xStart 0 and xEnd 4.
        int xStart = Math.max(xIndexRange.getMin(), 0);
        int xEnd = Math.min(xIndexRange.getMax() + 1, this.getCount());

        windowedYRange = RangeFactory.newRange(yType);

        // A read lock lets several readers scan at once while stopping any writer from changing
        // the columns mid-scan.
        this.lock.readLock().lock();

        try {
            TY minY;
            TY maxY;

            if (getPositiveRange) {
                // Each min/max call writes into windowedYRange, so the extent of the high column
                // is saved in minY and maxY before the low column scan overwrites it. The positive
                // variant is used when only positive values are wanted, for example on logarithmic
                // axes.
                highValues.getMinMaxPositive(xStart, xEnd, windowedYRange);
                minY = windowedYRange.getMin();
                maxY = windowedYRange.getMax();
                lowValues.getMinMaxPositive(xStart, xEnd, windowedYRange);

            } else {
                highValues.getMinMax(xStart, xEnd, windowedYRange);
                minY = windowedYRange.getMin();
                maxY = windowedYRange.getMax();
                lowValues.getMinMax(xStart, xEnd, windowedYRange);
            }

            // Merges the two scans. If the highs span 10..15 and the lows span 8..12, the range
            // holds 8..12 after the low scan, and the union with 10..15 gives 8..15.
            windowedYRange.union(minY, maxY);

        } finally {
            this.lock.readLock().unlock();
        }

        return windowedYRange;
    }

    @Override
    public DataSeriesType getDataSeriesType() {
        return DataSeriesType.Ohlc;
    }

    //region append

    @Override
    public void append(TX x, TY open, TY high, TY low, TY close) {
        // The write lock covers all five adds, so no reader ever observes columns of different
        // lengths.
        lock.writeLock().lock();
        try {
            xColumn.add(x);
            openValues.add(open);
            highValues.add(high);
            lowValues.add(low);
            closeValues.add(close);

            onDataSeriesChanged(1);
            // The calculator is told about the new x value, and whether unsorted data is accepted,
            // after it has been added to xColumn.
            dataDistributionCalculator.onAppendValue(xColumn, x, getAcceptsUnsortedData());
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void append(Iterable<TX> xs, Iterable<TY> opens, Iterable<TY> highs, Iterable<TY> lows, Iterable<TY> closes) {
        lock.writeLock().lock();

        try {
            // Records where the appended block begins in the x column, so the calculator can be
            // told the index of the first new x value.
            int startingIndex = xColumn.size();
            xColumn.addRange(xs);
            openValues.addRange(opens);
            highValues.addRange(highs);
            lowValues.addRange(lows);
            closeValues.addRange(closes);
            onDataSeriesChanged(1);

            dataDistributionCalculator.onAppendValues(xColumn, startingIndex, xs, getAcceptsUnsortedData());
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void append(TX[] xs, TY[] opens, TY[] highs, TY[] lows, TY[] closes) {
        lock.writeLock().lock();

        try {
            int startingIndex = xColumn.size();
            xColumn.addRange(xs);
            openValues.addRange(opens);
            highValues.addRange(highs);
            lowValues.addRange(lows);
            closeValues.addRange(closes);
            onDataSeriesChanged(1);

            dataDistributionCalculator.onAppendValues(xColumn, startingIndex, xs, getAcceptsUnsortedData());
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void append(IValues<TX> xs, IValues<TY> opens, IValues<TY> highs, IValues<TY> lows, IValues<TY> closes) {
        lock.writeLock().lock();

        try {
            int startingIndex = xColumn.size();
            xColumn.addRange(xs);
            openValues.addRange(opens);
            highValues.addRange(highs);
            lowValues.addRange(lows);
            closeValues.addRange(closes);
            onDataSeriesChanged(1);

            dataDistributionCalculator.onAppendValues(xColumn, startingIndex, xs, getAcceptsUnsortedData());
        } finally {
            lock.writeLock().unlock();
        }
    }

    //endregion

    //region update

    @Override
    public void update(int index, TY open, TY high, TY low, TY close) {
        // Only the y columns change here. The x column is untouched, so the distribution
        // calculator is not notified.
        lock.writeLock().lock();

        try {
            openValues.set(index, open);
            highValues.set(index, high);
            lowValues.set(index, low);
            closeValues.set(index, close);

            onDataSeriesChanged(1);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void update(int startIndex, Iterable<TY> opens, Iterable<TY> highs, Iterable<TY> lows, Iterable<TY> closes) {
        lock.writeLock().lock();

        try {
            // Overwrites each column starting at startIndex with as many values as the source
            // supplies.
            openValues.setRange(startIndex, opens);
            highValues.setRange(startIndex, highs);
            lowValues.setRange(startIndex, lows);
            closeValues.setRange(startIndex, closes);
            onDataSeriesChanged(1);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void update(int startIndex, TY[] opens, TY[] highs, TY[] lows, TY[] closes) {
        lock.writeLock().lock();

        try {
            openValues.setRange(startIndex, opens);
            highValues.setRange(startIndex, highs);
            lowValues.setRange(startIndex, lows);
            closeValues.setRange(startIndex, closes);
            onDataSeriesChanged(1);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void update(int startIndex, IValues<TY> opens, IValues<TY> highs, IValues<TY> lows, IValues<TY> closes) {
        lock.writeLock().lock();

        try {
            openValues.setRange(startIndex, opens);
            highValues.setRange(startIndex, highs);
            lowValues.setRange(startIndex, lows);
            closeValues.setRange(startIndex, closes);
            onDataSeriesChanged(1);
        } finally {
            lock.writeLock().unlock();
        }
    }

    //endregion

    //region insert
    @Override
    public void insert(int index, TX x, TY open, TY high, TY low, TY close) {
        lock.writeLock().lock();

        try {
            xColumn.add(index, x);
            openValues.add(index, open);
            highValues.add(index, high);
            lowValues.add(index, low);
            closeValues.add(index, close);

            onDataSeriesChanged(1);

            dataDistributionCalculator.onInsertValue(xColumn, index, x, getAcceptsUnsortedData());
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void insertRange(int index, Iterable<TX> xs, Iterable<TY> opens, Iterable<TY> highs, Iterable<TY> lows, Iterable<TY> closes) {
        lock.writeLock().lock();

        try {
            // The inserted count is measured from the growth of the x column, not from the
            // arguments. For example, a size of 10 before and 13 after gives insertedCount 3,
            // which is passed to the calculator along with the insert position.
            int beforeInsert = xColumn.size();
            xColumn.addRange(index, xs);
            int valuesCountAfterInsert = xColumn.size();
            openValues.addRange(index, opens);
            highValues.addRange(index, highs);
            lowValues.addRange(index, lows);
            closeValues.addRange(index, closes);

            int insertedCount = valuesCountAfterInsert - beforeInsert;

            onDataSeriesChanged(1);

            dataDistributionCalculator.onInsertValues(xColumn, index, insertedCount, xs, getAcceptsUnsortedData());
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void insertRange(int index, TX[] xs, TY[] opens, TY[] highs, TY[] lows, TY[] closes) {
        lock.writeLock().lock();

        try {
            int beforeInsert = xColumn.size();
            // Same sequence as the Iterable overload: x first, then the count from its size
            // change, then the y columns at the same index.
            xColumn.addRange(index, xs);
            int valuesCountAfterInsert = xColumn.size();
            openValues.addRange(index, opens);
            highValues.addRange(index, highs);
            lowValues.addRange(index, lows);
            closeValues.addRange(index, closes);

            int insertedCount = valuesCountAfterInsert - beforeInsert;
            onDataSeriesChanged(1);

            dataDistributionCalculator.onInsertValues(xColumn, index, insertedCount, xs, getAcceptsUnsortedData());

        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void insertRange(int index, IValues<TX> xs, IValues<TY> opens, IValues<TY> highs, IValues<TY> lows, IValues<TY> closes) {
        lock.writeLock().lock();

        try {
            int beforeInsert = xColumn.size();
            // Same sequence as the other insertRange overloads, using IValues sources.
            xColumn.addRange(index, xs);
            int valuesCountAfterInsert = xColumn.size();
            openValues.addRange(index, opens);
            highValues.addRange(index, highs);
            lowValues.addRange(index, lows);
            closeValues.addRange(index, closes);

            int insertedCount = valuesCountAfterInsert - beforeInsert;
            onDataSeriesChanged(1);

            dataDistributionCalculator.onInsertValues(xColumn, index, insertedCount, xs, getAcceptsUnsortedData());
        } finally {
            lock.writeLock().unlock();
        }
    }

    //endregion

    //region remove
    @Override
    public void removeAt(int index) {
        lock.writeLock().lock();

        try {
            // Removes entry index from all five columns in the same order as they were appended,
            // keeping the bars aligned.
            xColumn.remove(index);
            openValues.remove(index);
            highValues.remove(index);
            lowValues.remove(index);
            closeValues.remove(index);

            onDataSeriesChanged(1);

            // The calculator is not given the removed values; it is only asked to refresh its
            // flags after a removal.
            dataDistributionCalculator.updateDataDistributionFlagsWhenRemovedValues();
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public void removeRange(int startIndex, int count) {
        lock.writeLock().lock();
        try {
            // Removes the same count of entries from every column starting at startIndex, so all
            // lengths shrink by the same amount.
            xColumn.removeRange(startIndex, count);
            openValues.removeRange(startIndex, count);
            highValues.removeRange(startIndex, count);
            lowValues.removeRange(startIndex, count);
            closeValues.removeRange(startIndex, count);

            onDataSeriesChanged(1);

            dataDistributionCalculator.updateDataDistributionFlagsWhenRemovedValues();
        } finally {
            lock.writeLock().unlock();
        }
    }

    //endregion
}
