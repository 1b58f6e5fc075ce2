// Stand-in for the charting library's XyDataSeries (com.ixvevio, outside this tree): X values with
// one Y value each. It keeps the values it is given and hands them back; every change notifies the
// series drawing it.
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.charting.model.datadistributioncalculator.DefaultDataDistributionCalculator;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.ISciList;
import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.model.RangeFactory;
import com.ixvevio.data.model.SciListFactory;

public class XyDataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> extends XDataSeries<TX, TY>
        implements IXyDataSeries<TX, TY> {
    private final ISciList<TY> yColumn;

    public XyDataSeries(Class<TX> xType, Class<TY> yType) {
        super(xType, yType, new DefaultDataDistributionCalculator<TX>());
        this.yColumn = SciListFactory.create(yType, 128);
    }

    @Override
    public ISciList<TY> getYValues() {
        return yColumn;
    }

    @Override
    public void append(Iterable<TX> xs, Iterable<TY> ys) {
        lock.writeLock().lock();
        try {
            final int startIndex = xColumn.size();
            xColumn.addRange(xs);
            yColumn.addRange(ys);
            dataDistributionCalculator.onAppendValues(xColumn, startIndex, xs, getAcceptsUnsortedData());
        } finally {
            lock.writeLock().unlock();
        }
        onDataSeriesChanged(1);
    }

    @Override
    public void updateYAt(int index, TY y) {
        lock.writeLock().lock();
        try {
            yColumn.set(index, y);
        } finally {
            lock.writeLock().unlock();
        }
        onDataSeriesChanged(1);
    }

    @Override
    public void clear() {
        lock.writeLock().lock();
        try {
            clearColumns();
            yColumn.clear();
            dataDistributionCalculator.updateDataDistributionFlagsWhenRemovedValues();
        } finally {
            lock.writeLock().unlock();
        }
        onDataSeriesChanged(1);
    }

    @Override
    protected void updateYRange(IRange<TY> range) {
        final TY min = yColumn.getMinimum();
        final TY max = yColumn.getMaximum();
        if (min != null && max != null) {
            range.setMinMax(min, max);
        }
    }

    @Override
    public IRange<TY> getWindowedYRange(IndexRange xIndexRange, boolean getPositiveRange) {
        final IRange<TY> range = RangeFactory.newRange(yType);
        lock.readLock().lock();
        try {
            final int start = Math.max(xIndexRange.getMin(), 0);
            final int end = Math.min(xIndexRange.getMax() + 1, yColumn.size());
            if (getPositiveRange) {
                yColumn.getMinMaxPositive(start, end, range);
            } else {
                yColumn.getMinMax(start, end, range);
            }
        } finally {
            lock.readLock().unlock();
        }
        return range;
    }
}
