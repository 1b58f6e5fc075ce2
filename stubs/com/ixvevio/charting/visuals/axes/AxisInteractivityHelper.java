// Stand-in for the charting library's AxisInteractivityHelper (com.ixvevio, outside this tree).
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.ClipMode;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.data.model.IRange;

class AxisInteractivityHelper implements IAxisInteractivityHelper {
    private final ICoordinateCalculator calculator;

    AxisInteractivityHelper(ICoordinateCalculator calculator) {
        this.calculator = calculator;
    }

    @Override
    public void scroll(IRange range, float pixels) {
        final double delta = calculator.getDataValue(calculator.getCoordinatesOffset())
                - calculator.getDataValue(calculator.getCoordinatesOffset() + pixels);
        range.setMinMaxDouble(range.getMinAsDouble() + delta, range.getMaxAsDouble() + delta);
    }

    @Override
    public void zoom(IRange range, float minPixel, float maxPixel) {
        final double a = calculator.getDataValue(minPixel);
        final double b = calculator.getDataValue(maxPixel);
        range.setMinMaxDouble(Math.min(a, b), Math.max(a, b));
    }

    @Override
    public void zoomBy(IRange range, double minFraction, double maxFraction) {
        range.growBy(minFraction, maxFraction);
    }

    @Override
    public void clipRange(IRange range, IRange maximumRange, ClipMode clipMode) {
        if (clipMode != ClipMode.None && maximumRange != null) {
            range.clipTo(maximumRange);
        }
    }
}
