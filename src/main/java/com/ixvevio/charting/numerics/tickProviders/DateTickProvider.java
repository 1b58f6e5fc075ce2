/*
 * Generates major and minor tick positions for a date axis, working on long values truncated from
 * the range and delta fields that DeltaTickProvider fills in before updateTicks runs. Each loop
 * rounds the range start up to a multiple of its delta. It then steps through DateUtil until it
 * passes max, or until DateUtil reports that the next addition is invalid, so the stepping rules
 * live there.
 */
package com.ixvevio.charting.numerics.tickProviders;

import com.ixvevio.charting.numerics.deltaCalculators.DateDeltaCalculator;
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.utility.DateUtil;
import com.ixvevio.data.model.SciListUtil;
import com.ixvevio.data.numerics.SearchMode;

public class DateTickProvider extends DeltaTickProvider<DateDeltaCalculator>
{
    private final DateUtil dateUtil;

    public DateTickProvider()
    {
        super(DateDeltaCalculator.instance());
        dateUtil = new DateUtil();
    }

    @Override
    protected void updateTicks(DoubleValues minorTicks, DoubleValues majorTicks)
    {
        addMajorTicks(majorTicks, (long) currentVisibleRangeMin, (long) currentVisibleRangeMax, (long) currentMajorDelta);
        addMinorTicks(minorTicks, (long) currentVisibleRangeMin, (long) currentVisibleRangeMax, (long) currentMinorDelta, (long) currentMajorDelta);
    }

    private void addMajorTicks(DoubleValues majorTicks, long min, long max, long delta)
    {
        for (long skipWord = roundUp(min, delta); skipWord <= max && dateUtil.isAdditionValid(skipWord, delta); skipWord = addDelta(skipWord, delta))
        {
            double[] array = majorTicks.getItemsArray();
            // An exact search over the ticks added so far keeps a value from being added twice.
            int index = SciListUtil.instance().findIndex(array, 0, majorTicks.size(), false, skipWord, SearchMode.Exact);
            if (index == -1)
            {
                majorTicks.add(skipWord);
            }
        }
    }

    private void addMinorTicks(DoubleValues minorTicks, long min, long max, long minorDelta, long majorDelta)
    {
        // A min already on a minor boundary is the starting point, though the loop below never
        // emits a tick equal to min.
        long first = isDivisibleBy(min, minorDelta) ? min : roundUp(min, minorDelta);

        for (long value = first; value <= max && dateUtil.isAdditionValid(value, minorDelta); value = addDelta(value, minorDelta))
        {
            // Minor ticks are left out where a major tick falls and at both range endpoints.
            if (isDivisibleBy(value, majorDelta) || value == max || value == min)
            {
                continue;
            }

            minorTicks.add(value);
        }
    }

    /**
     * These protected hooks let subclasses replace the DateUtil rounding and stepping.
     */
    protected long roundUp(long min, long delta)
    {
        return dateUtil.roundUp(min, delta);
    }

    protected long addDelta(long value, long delta)
    {
        return dateUtil.addDelta(value, delta);
    }

    protected boolean isDivisibleBy(long value, long divisor)
    {
        return dateUtil.isDivisibleBy(value, divisor);
    }
}
