// Stand-in for the charting library's XDataSeries (com.ixvevio, outside this tree): a data series
// with a column of X values; subclasses add their Y columns.
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.charting.model.datadistributioncalculator.IDataDistributionCalculator;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.data.model.FifoBufferFactory;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.ISciList;
import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.model.SciListFactory;
import com.ixvevio.data.numerics.SearchMode;

public abstract class XDataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> extends DataSeries<TX, TY>
        implements IXDataSeriesValues<TX, TY> {
    protected final IDataDistributionCalculator<TX> dataDistributionCalculator;
    protected ISciList<TX> xColumn;

    protected XDataSeries(Class<TX> xType, Class<TY> yType, IDataDistributionCalculator<TX> dataDistributionCalculator) {
        super(xType, yType);
        this.dataDistributionCalculator = dataDistributionCalculator;
        this.xColumn = SciListFactory.create(xType, 128);
    }

    protected void initColumns() {
        xColumn = SciListFactory.create(xType, 128);
    }

    protected void initColumnsAsFifo(int capacity) {
        xColumn = FifoBufferFactory.create(xType, capacity);
    }

    protected void clearColumns() {
        xColumn.clear();
    }

    /**
     * Whether X values may come in any order; this series keeps them as given either way.
     */
    public boolean getAcceptsUnsortedData() {
        return false;
    }

    @Override
    public ISciList<TX> getXValues() {
        return xColumn;
    }

    @Override
    public int getCount() {
        return xColumn.size();
    }

    @Override
    public DataSeriesType getDataSeriesType() {
        return DataSeriesType.Xy;
    }

    @Override
    public boolean isDataSortedAscending() {
        return dataDistributionCalculator.isDataSortedAscending();
    }

    @Override
    public boolean isDataEvenlySpaced() {
        return dataDistributionCalculator.isDataEvenlySpaced();
    }

    @Override
    protected void updateXRange(IRange<TX> range) {
        final TX min = xColumn.getMinimum();
        final TX max = xColumn.getMaximum();
        if (min != null && max != null) {
            range.setMinMax(min, max);
        }
    }

    /**
     * The indices of the values inside the calculator's range: on a category axis the range is
     * itself in indices.
     */
    @Override
    public void getIndicesXRange(IndexRange result, ICoordinateCalculator xCalculator) {
        final int count = getCount();
        if (count == 0) {
            result.setMinMax(-1, -1);
            return;
        }
        int min;
        int max;
        if (xCalculator.isCategoryAxisCalculator()) {
            min = (int) Math.floor(xCalculator.getMinAsDouble());
            max = (int) Math.ceil(xCalculator.getMaxAsDouble());
        } else {
            lock.readLock().lock();
            try {
                min = xColumn.findIndex(xMath.fromDouble(xCalculator.getMinAsDouble()), SearchMode.RoundDown);
                max = xColumn.findIndex(xMath.fromDouble(xCalculator.getMaxAsDouble()), SearchMode.RoundUp);
            } finally {
                lock.readLock().unlock();
            }
            min = min < 0 ? 0 : min;
            max = max < 0 ? count - 1 : max;
        }
        result.setMinMax(Math.max(0, min), Math.min(count - 1, max));
    }
}
