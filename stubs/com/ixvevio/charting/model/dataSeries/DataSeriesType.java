// Stand-in for the charting library's DataSeriesType (com.ixvevio, outside this tree).
package com.ixvevio.charting.model.dataSeries;

public enum DataSeriesType {
    Xy, Ohlc, Heatmap
}
