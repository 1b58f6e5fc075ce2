// Stand-in for the charting library's IDataSeriesObserver (com.ixvevio, outside this tree): told
// when a data series changes.
package com.ixvevio.charting.model.dataSeries;

public interface IDataSeriesObserver {
    void onDataSeriesChanged(IDataSeries<?, ?> dataSeries, int updateType);
}
