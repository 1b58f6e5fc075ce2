// Stand-in for the charting library's numeric delta calculator (com.ixvevio, outside this tree):
// tick spacings for number ranges, rounded to nice values by DoubleDeltaCalculator.
package com.ixvevio.charting.numerics.deltaCalculators;

import com.ixvevio.core.utility.ComparableUtil;

public class NumericDeltaCalculator implements IDeltaCalculator<Double> {
    private static final NumericDeltaCalculator INSTANCE = new NumericDeltaCalculator();

    public static NumericDeltaCalculator instance() {
        return INSTANCE;
    }

    @Override
    public IAxisDelta<Double> getDeltaFromRange(Comparable min, Comparable max, int minorsPerMajor, int maxTicks) {
        final DoubleDeltaCalculator calculator = new DoubleDeltaCalculator(ComparableUtil.toDouble(min),
                ComparableUtil.toDouble(max), minorsPerMajor, maxTicks);
        calculator.calculate();
        return calculator.getDelta();
    }
}
