// Stand-in for the charting library's IUniformHeatmapDataSeries (com.ixvevio, outside this tree): a
// heatmap series that can be edited.
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.core.model.IValues;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.IndexRange;

import java.util.List;

public interface IUniformHeatmapDataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>, TZ extends Comparable<TZ>>
        extends IUniformHeatmapDataSeriesValues<TX, TY, TZ> {
    void setStartX(TX startX);

    void setStepX(TX stepX);

    void setStartY(TY startY);

    void setStepY(TY stepY);

    boolean isFifo();

    Integer getFifoCapacity();

    void setFifoCapacity(Integer capacity);

    IRange<TY> getWindowedYRange(IndexRange xIndexRange, boolean getPositiveRange);

    IRange<TY> getWindowedYRange(ICoordinateCalculator xCalculator, boolean getPositiveRange);

    void clear(boolean notifyDataChanged);

    int getZIndex(int xIndex, int yIndex);

    void updateZAt(int xIndex, int yIndex, TZ z);

    void updateZValues(IValues<TZ> zValues);

    void updateZValues(List<TZ> zValues);

    void updateZValues(TZ[] zValues);

    void updateRangeZAt(int startXIndex, int startYIndex, IValues<TZ> zValues);

    void updateRangeZAt(int startXIndex, int startYIndex, List<TZ> zValues);

    void updateRangeZAt(int startXIndex, int startYIndex, TZ[] zValues);
}
