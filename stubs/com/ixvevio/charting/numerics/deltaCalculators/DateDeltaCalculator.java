// Stand-in for the charting library's DateDeltaCalculator (com.ixvevio, outside this tree): tick
// spacings for date ranges.
package com.ixvevio.charting.numerics.deltaCalculators;

import com.ixvevio.core.utility.ComparableUtil;

public class DateDeltaCalculator extends DateDeltaCalculatorBase {
    private static final DateDeltaCalculator INSTANCE = new DateDeltaCalculator();

    public static DateDeltaCalculator instance() {
        return INSTANCE;
    }

    @Override
    protected long getTicks(Comparable inputValue) {
        return ComparableUtil.toDate(inputValue).getTime();
    }
}
