// Stand-in for the charting library's DataSeries (com.ixvevio, outside this tree): the base of data
// series: value types, math, a read/write lock, observers and the X and Y ranges.
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.model.RangeFactory;
import com.ixvevio.data.numerics.math.GenericMathFactory;
import com.ixvevio.data.numerics.math.IMath;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class DataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> implements IDataSeries<TX, TY> {
    protected final Class<TX> xType;
    protected final Class<TY> yType;
    protected final IMath<TX> xMath;
    protected final IMath<TY> yMath;
    protected final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final List<IDataSeriesObserver> observers = new CopyOnWriteArrayList<>();
    private String seriesName;

    protected DataSeries(Class<TX> xType, Class<TY> yType) {
        this.xType = xType;
        this.yType = yType;
        this.xMath = GenericMathFactory.create(xType);
        this.yMath = GenericMathFactory.create(yType);
    }

    @Override
    public String getSeriesName() {
        return seriesName;
    }

    public IMath<TX> getXMath() {
        return xMath;
    }

    public IMath<TY> getYMath() {
        return yMath;
    }

    public Class<TX> getXType() {
        return xType;
    }

    public Class<TY> getYType() {
        return yType;
    }

    @Override
    public boolean getHasValues() {
        return getCount() > 0;
    }

    @Override
    public void addObserver(IDataSeriesObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void removeObserver(IDataSeriesObserver observer) {
        observers.remove(observer);
    }

    protected void onDataSeriesChanged(int updateType) {
        for (IDataSeriesObserver observer : observers) {
            observer.onDataSeriesChanged(this, updateType);
        }
    }

    @Override
    public IRange<TX> getXRange() {
        final IRange<TX> range = RangeFactory.newRange(xType);
        lock.readLock().lock();
        try {
            updateXRange(range);
        } finally {
            lock.readLock().unlock();
        }
        return range;
    }

    @Override
    public IRange<TY> getYRange() {
        final IRange<TY> range = RangeFactory.newRange(yType);
        lock.readLock().lock();
        try {
            updateYRange(range);
        } finally {
            lock.readLock().unlock();
        }
        return range;
    }

    @Override
    public IRange<TY> getWindowedYRange(ICoordinateCalculator xCalculator, boolean getPositiveRange) {
        final IndexRange indices = new IndexRange();
        getIndicesXRange(indices, xCalculator);
        return getWindowedYRange(indices, getPositiveRange);
    }

    @Override
    public void getIndicesYRange(IndexRange result, ICoordinateCalculator yCalculator) {
        result.setMinMax(0, getCount() - 1);
    }

    protected abstract void updateXRange(IRange<TX> range);

    protected abstract void updateYRange(IRange<TY> range);

    public abstract IRange<TY> getWindowedYRange(IndexRange xIndexRange, boolean getPositiveRange);
}
