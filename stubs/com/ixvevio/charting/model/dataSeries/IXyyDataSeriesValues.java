// Stand-in for the charting library's IXyyDataSeriesValues (com.ixvevio, outside this tree): X, Y
// and Y1 values (bands).
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.data.model.ISciList;

public interface IXyyDataSeriesValues<TX extends Comparable<TX>, TY extends Comparable<TY>> extends IXyDataSeriesValues<TX, TY> {
    ISciList<TY> getY1Values();
}
