// Stand-in for the charting library's NumericTickProvider (com.ixvevio, outside this tree): ticks
// at multiples of the major and minor deltas inside the visible range.
package com.ixvevio.charting.numerics.tickProviders;

import com.ixvevio.charting.numerics.deltaCalculators.NumericDeltaCalculator;
import com.ixvevio.core.model.DoubleValues;

public class NumericTickProvider extends DeltaTickProvider<NumericDeltaCalculator> {
    public NumericTickProvider() {
        super(NumericDeltaCalculator.instance());
    }

    @Override
    protected void updateTicks(DoubleValues minorTicks, DoubleValues majorTicks) {
        final double min = currentVisibleRangeMin;
        final double max = currentVisibleRangeMax;
        if (currentMajorDelta > 0) {
            for (double tick = Math.ceil(min / currentMajorDelta) * currentMajorDelta; tick <= max; tick += currentMajorDelta) {
                majorTicks.add(tick);
            }
        }
        if (currentMinorDelta > 0) {
            for (double tick = Math.ceil(min / currentMinorDelta) * currentMinorDelta; tick <= max; tick += currentMinorDelta) {
                final double ratio = tick / currentMajorDelta;
                if (Math.abs(ratio - Math.rint(ratio)) > 1e-9) {
                    minorTicks.add(tick);
                }
            }
        }
    }
}
