// Stand-in for the charting library's HlRenderPassData (com.ixvevio, outside this tree): X, Y, high
// and low values and coordinates.
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.FloatValues;

public class HlRenderPassData extends XyRenderPassData {
    public final DoubleValues highValues = new DoubleValues();
    public final DoubleValues lowValues = new DoubleValues();
    public final FloatValues highCoords = new FloatValues();
    public final FloatValues lowCoords = new FloatValues();

    @Override
    protected void updateCoords(int count) {
        super.updateCoords(count);
        toCoordinates(highValues, highCoords, getYCoordinateCalculator());
        toCoordinates(lowValues, lowCoords, getYCoordinateCalculator());
    }

    @Override
    public void clear() {
        super.clear();
        highValues.clear();
        lowValues.clear();
        highCoords.clear();
        lowCoords.clear();
    }

    @Override
    public void dispose() {
        super.dispose();
        highValues.disposeItems();
        lowValues.disposeItems();
        highCoords.disposeItems();
        lowCoords.disposeItems();
    }
}
