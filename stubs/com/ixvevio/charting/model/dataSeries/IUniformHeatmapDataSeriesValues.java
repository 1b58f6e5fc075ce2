// Stand-in for the charting library's IUniformHeatmapDataSeriesValues (com.ixvevio, outside this
// tree): a grid of Z values over evenly spaced X and Y.
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.data.model.ISciList;
import com.ixvevio.data.numerics.math.IMath;

public interface IUniformHeatmapDataSeriesValues<TX extends Comparable<TX>, TY extends Comparable<TY>, TZ extends Comparable<TZ>>
        extends IDataSeries<TX, TY> {
    TX getStartX();

    TX getStepX();

    TY getStartY();

    TY getStepY();

    int getXSize();

    int getYSize();

    int getXIndex(int index);

    int getYIndex(int index);

    TX getXValueAt(int xIndex);

    TY getYValueAt(int yIndex);

    TZ getZValueAt(int xIndex, int yIndex);

    ISciList<TZ> getZValues();

    IMath<TX> getXMath();

    IMath<TY> getYMath();
}
