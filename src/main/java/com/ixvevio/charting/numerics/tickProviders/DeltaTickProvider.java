/*
 * Base for tick providers that space ticks by fixed major and minor deltas. update gets the deltas
 * from the delta calculator when auto ticks are on, or from the axis otherwise. It validates them
 * and caches them with the visible range in the protected current fields. It then runs
 * TickProvider.update, whose updateTicks step in subclasses reads those fields. If validation
 * fails, the ticks are cleared instead. Each major tick's culling priority, and the flag for
 * whether the first major tick is even, come from its index, which is the tick divided by the
 * major delta.
 */
package com.ixvevio.charting.numerics.tickProviders;

import com.ixvevio.charting.numerics.deltaCalculators.IAxisDelta;
import com.ixvevio.charting.numerics.deltaCalculators.IDeltaCalculator;
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.IntegerValues;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.DoubleUtil;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.data.model.IRange;

public abstract class DeltaTickProvider<TDeltaCalculator extends IDeltaCalculator> extends TickProvider
{
    /**
     * Smallest minor delta accepted; anything smaller makes isParamsValid fail and clears the
     * ticks.
     */
    protected static final double MIN_MINOR_DELTA_VALUE = 1e-13;
    private static final int[] divisors = new int[]{2, 4, 8, 16, 32};
    private final TDeltaCalculator deltaCalculator;

    protected double currentVisibleRangeMin;
    protected double currentVisibleRangeMax;
    protected double currentMinorDelta;
    protected double currentMajorDelta;

    protected DeltaTickProvider(TDeltaCalculator deltaCalculator)
    {
        this.deltaCalculator = deltaCalculator;
    }

    @Override
    public final void update()
    {
        // An axis must be attached before update is called.
        Guard.notNull(axis, "axis");

        IRange visibleRange = axis.getVisibleRange();

        Comparable majorDelta;
        Comparable minorDelta;

        if (axis.getAutoTicks())
        {
            int minorsPerMajor = axis.getMinorsPerMajor();
            int maxAutoTicks = axis.getMaxAutoTicks();
            IAxisDelta axisDelta = deltaCalculator.getDeltaFromRange(visibleRange.getMin(), visibleRange.getMax(), minorsPerMajor, maxAutoTicks);

            majorDelta = axisDelta.getMajorDelta();
            minorDelta = axisDelta.getMinorDelta();
        }
        else
        {
            majorDelta = axis.getMajorDelta();
            minorDelta = axis.getMinorDelta();
        }

        // isParamsValid also stores the current fields, so it must run before super.update.
        if (isParamsValid(visibleRange, minorDelta, majorDelta))
        {
            super.update();
        }
        else
        {
            getTicks().clear();
        }
    }

    protected boolean isParamsValid(IRange visibleRange, Comparable minorDelta, Comparable majorDelta)
    {
        guardDeltaValues(visibleRange, minorDelta, majorDelta);

        currentMinorDelta = ComparableUtil.toDouble(minorDelta);
        currentMajorDelta = ComparableUtil.toDouble(majorDelta);
        currentVisibleRangeMin = visibleRange.getMinAsDouble();
        currentVisibleRangeMax = visibleRange.getMaxAsDouble();

        // Only the minor delta and the range bounds are tested as real numbers, and the minor
        // delta must be at least MIN_MINOR_DELTA_VALUE.
        return DoubleUtil.isRealNumber(currentMinorDelta) && DoubleUtil.isRealNumber(currentVisibleRangeMax) && DoubleUtil.isRealNumber(currentVisibleRangeMin) &&
                Double.compare(currentMinorDelta, MIN_MINOR_DELTA_VALUE) >= 0;
    }

    protected final void guardDeltaValues(IRange visibleRange, Comparable minorDelta, Comparable majorDelta)
    {
        Guard.notNull(visibleRange, "tickRange");
        Guard.isTrue(visibleRange.getIsMinMaxValid(), "tickRange has invalid min and max values");
        Guard.notNull(minorDelta, "minorDelta");
        Guard.notNull(majorDelta, "majorDelta");
    }

    @Override
    protected boolean isFirstMajorTickEven(DoubleValues majorTicks)
    {
        // An empty tick list counts as even.
        return majorTicks.size() <= 0 || getMajorTickIndex(majorTicks.get(0)) % 2 == 0;
    }

    protected int getMajorTickIndex(double tick)
    {
        // For example, tick 50 with major delta 10 gives index 5.
        double index = tick / ComparableUtil.toDouble(currentMajorDelta);
        // divide the large number to avoid the overflow
        if (index >= Integer.MAX_VALUE)
        {
            // Keeps only the fractional part of the quotient, scaled back up, i.e. the index
            // wrapped modulo Integer.MAX_VALUE; for example, 2.5 * MAX becomes 0.5 * MAX.
            double newIndex = index / Integer.MAX_VALUE;
            index = (newIndex - (int) newIndex) * Integer.MAX_VALUE;
        }

        return (int) DoubleUtil.roundOff(index);
    }

    @Override
    protected void updateCullingPriorities(IntegerValues cullingPriorities, DoubleValues majorTicks)
    {
        // Adds one priority per major tick, in the same order as the ticks.
        int count = majorTicks.size();
        for (int index = 0; index < count; index++)
        {
            double tickValue = majorTicks.get(index);
            int cullingPriority = getCullingPriority(tickValue);
            cullingPriorities.add(cullingPriority);
        }
    }

    // a value divisible by 32 has higher priority when it comes to culling
    private int getCullingPriority(double tick)
    {
        return countDivisors(getMajorTickIndex(tick));
    }

    /**
     * Counts how many of 2, 4, 8, 16 and 32 divide the index: 8 gives 3, 0 gives 5, and any odd
     * index gives 0.
     */
    private int countDivisors(int tickIndex)
    {
        int count = 0;
        for (int divider : divisors)
        {
            if (tickIndex % divider == 0)
            {
                count++;
            }
        }

        return count;
    }
}
