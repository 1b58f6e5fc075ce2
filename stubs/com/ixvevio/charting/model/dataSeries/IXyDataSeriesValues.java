// Stand-in for the charting library's IXyDataSeriesValues (com.ixvevio, outside this tree): the X
// and Y values of a data series.
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.data.model.ISciList;
import com.ixvevio.data.numerics.math.IMath;

public interface IXyDataSeriesValues<TX extends Comparable<TX>, TY extends Comparable<TY>> extends IXDataSeriesValues<TX, TY> {
    ISciList<TY> getYValues();

    IMath<TY> getYMath();

    Class<TY> getYType();
}
