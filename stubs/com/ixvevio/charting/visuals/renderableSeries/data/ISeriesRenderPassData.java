// Stand-in for the charting library's ISeriesRenderPassData (com.ixvevio, outside this tree): the
// values and coordinates a series computed for one render pass.
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.core.common.Size;
import com.ixvevio.core.framework.IDisposable;

import java.util.concurrent.locks.ReadWriteLock;

public interface ISeriesRenderPassData extends IDisposable {
    ReadWriteLock getLock();

    boolean isValid();

    boolean isValidForUpdate(IDataSeries<?, ?> dataSeries, ICoordinateCalculator xCoordCalc, ICoordinateCalculator yCoordCalc);

    void onBeginDataUpdate(ICoordinateCalculator xCoordCalc, ICoordinateCalculator yCoordCalc, Size viewportSize);

    void onEndDataUpdate(boolean sortedAscending, boolean evenlySpaced);

    ICoordinateCalculator getXCoordinateCalculator();

    ICoordinateCalculator getYCoordinateCalculator();

    Size getViewportSize();

    boolean isDataSortedAscending();

    boolean isDataEvenlySpaced();

    boolean isVerticalChart();

    int pointsCount();

    void clear();
}
