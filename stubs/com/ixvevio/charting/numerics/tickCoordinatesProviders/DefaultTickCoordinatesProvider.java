// Stand-in for the charting library's DefaultTickCoordinatesProvider (com.ixvevio, outside this
// tree): turns the axis's tick values into coordinates through its current coordinate calculator.
package com.ixvevio.charting.numerics.tickCoordinatesProviders;

import com.ixvevio.charting.numerics.AxisProviderBase;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.numerics.tickProviders.AxisTicks;
import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.FloatValues;

public class DefaultTickCoordinatesProvider extends AxisProviderBase<IAxisCore> implements ITickCoordinatesProvider {
    private final TickCoordinates tickCoordinates = new TickCoordinates();

    @Override
    public void update() {
        final FloatValues major = tickCoordinates.getMajorTickCoordinates();
        final FloatValues minor = tickCoordinates.getMinorTickCoordinates();
        major.clear();
        minor.clear();
        final ICoordinateCalculator calculator = axis.getCurrentCoordinateCalculator();
        if (calculator != null) {
            final AxisTicks ticks = axis.getTickProvider().getTicks();
            fill(major, ticks.getMajorTicks(), calculator);
            fill(minor, ticks.getMinorTicks(), calculator);
        }
    }

    private static void fill(FloatValues coordinates, DoubleValues values, ICoordinateCalculator calculator) {
        coordinates.setSize(values.size());
        calculator.getCoordinates(values.getItemsArray(), coordinates.getItemsArray(), values.size());
    }

    @Override
    public TickCoordinates getTickCoordinates() {
        return tickCoordinates;
    }
}
