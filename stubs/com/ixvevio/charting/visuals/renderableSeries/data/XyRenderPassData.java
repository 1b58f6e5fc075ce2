// Stand-in for the charting library's XyRenderPassData (com.ixvevio, outside this tree): X and Y
// values and coordinates.
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.FloatValues;

public class XyRenderPassData extends XSeriesRenderPassData {
    public final DoubleValues yValues = new DoubleValues();
    public final FloatValues yCoords = new FloatValues();

    @Override
    protected void updateCoords(int count) {
        super.updateCoords(count);
        toCoordinates(yValues, yCoords, getYCoordinateCalculator());
    }

    @Override
    public void clear() {
        super.clear();
        yValues.clear();
        yCoords.clear();
    }

    @Override
    public void dispose() {
        super.dispose();
        yValues.disposeItems();
        yCoords.disposeItems();
    }
}
