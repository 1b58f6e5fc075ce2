// Stand-in for the charting library's IXDataSeriesValues (com.ixvevio, outside this tree): the X
// values of a data series.
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.data.model.ISciList;
import com.ixvevio.data.numerics.math.IMath;

public interface IXDataSeriesValues<TX extends Comparable<TX>, TY extends Comparable<TY>> extends IDataSeries<TX, TY> {
    ISciList<TX> getXValues();

    IMath<TX> getXMath();

    Class<TX> getXType();
}
