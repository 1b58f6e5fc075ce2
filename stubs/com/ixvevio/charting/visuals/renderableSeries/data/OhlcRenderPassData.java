// Stand-in for the charting library's OhlcRenderPassData (com.ixvevio, outside this tree): open,
// high, low and close values and coordinates.
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.FloatValues;

public class OhlcRenderPassData extends XSeriesRenderPassData {
    public final DoubleValues openValues = new DoubleValues();
    public final DoubleValues highValues = new DoubleValues();
    public final DoubleValues lowValues = new DoubleValues();
    public final DoubleValues closeValues = new DoubleValues();
    public final FloatValues openCoords = new FloatValues();
    public final FloatValues highCoords = new FloatValues();
    public final FloatValues lowCoords = new FloatValues();
    public final FloatValues closeCoords = new FloatValues();
    public float dataPointWidthPx;

    @Override
    protected void updateCoords(int count) {
        super.updateCoords(count);
        toCoordinates(openValues, openCoords, getYCoordinateCalculator());
        toCoordinates(highValues, highCoords, getYCoordinateCalculator());
        toCoordinates(lowValues, lowCoords, getYCoordinateCalculator());
        toCoordinates(closeValues, closeCoords, getYCoordinateCalculator());
    }

    @Override
    public void clear() {
        super.clear();
        openValues.clear();
        highValues.clear();
        lowValues.clear();
        closeValues.clear();
        openCoords.clear();
        highCoords.clear();
        lowCoords.clear();
        closeCoords.clear();
    }
}
