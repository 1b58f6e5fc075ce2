// Stand-in for the charting library's IOhlcDataSeriesValues (com.ixvevio, outside this tree): open,
// high, low and close values.
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.data.model.ISciList;

public interface IOhlcDataSeriesValues<TX extends Comparable<TX>, TY extends Comparable<TY>> extends IXDataSeriesValues<TX, TY> {
    ISciList<TY> getOpenValues();

    ISciList<TY> getHighValues();

    ISciList<TY> getLowValues();

    ISciList<TY> getCloseValues();

    Class<TY> getYType();
}
