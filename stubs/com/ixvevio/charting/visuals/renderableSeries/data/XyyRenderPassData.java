// Stand-in for the charting library's XyyRenderPassData (com.ixvevio, outside this tree): X, Y and
// Y1 values and coordinates.
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.FloatValues;

public class XyyRenderPassData extends XyRenderPassData {
    public final DoubleValues y1Values = new DoubleValues();
    public final FloatValues y1Coords = new FloatValues();

    @Override
    protected void updateCoords(int count) {
        super.updateCoords(count);
        toCoordinates(y1Values, y1Coords, getYCoordinateCalculator());
    }

    @Override
    public void clear() {
        super.clear();
        y1Values.clear();
        y1Coords.clear();
    }
}
