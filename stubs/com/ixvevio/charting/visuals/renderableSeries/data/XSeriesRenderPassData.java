// Stand-in for the charting library's XSeriesRenderPassData (com.ixvevio, outside this tree): the X
// values of a pass, the data indices they came from, and their coordinates.
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.core.model.IntegerValues;

public abstract class XSeriesRenderPassData extends SeriesRenderPassData {
    public final DoubleValues xValues = new DoubleValues();
    public final IntegerValues indices = new IntegerValues();
    public final FloatValues xCoords = new FloatValues();

    @Override
    public int pointsCount() {
        return xValues.size();
    }

    @Override
    protected void updateCoords(int count) {
        toCoordinates(xValues, xCoords, getXCoordinateCalculator());
    }

    protected static void toCoordinates(DoubleValues values, FloatValues coordinates,
                                        com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator calculator) {
        coordinates.setSize(values.size());
        calculator.getCoordinates(values.getItemsArray(), coordinates.getItemsArray(), values.size());
    }

    @Override
    public void clear() {
        super.clear();
        xValues.clear();
        indices.clear();
        xCoords.clear();
    }

    @Override
    public void dispose() {
        super.dispose();
        xValues.disposeItems();
        indices.disposeItems();
        xCoords.disposeItems();
    }
}
