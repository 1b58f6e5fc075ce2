// Stand-in for the charting library's IDataSeries (com.ixvevio, outside this tree): the data a
// renderable series draws.
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.IndexRange;

public interface IDataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> {
    String getSeriesName();

    DataSeriesType getDataSeriesType();

    int getCount();

    boolean getHasValues();

    boolean isDataSortedAscending();

    boolean isDataEvenlySpaced();

    IRange<TX> getXRange();

    IRange<TY> getYRange();

    IRange<TY> getWindowedYRange(ICoordinateCalculator xCalculator, boolean getPositiveRange);

    void getIndicesXRange(IndexRange result, ICoordinateCalculator xCalculator);

    void getIndicesYRange(IndexRange result, ICoordinateCalculator yCalculator);

    void addObserver(IDataSeriesObserver observer);

    void removeObserver(IDataSeriesObserver observer);
}
