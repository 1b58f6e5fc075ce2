/*
 * Turns a date range into minor and major tick spacings. getDeltaFromRange converts both ends to
 * long ticks through the subclass's getTicks, then takes the smallest rung of a fixed ladder of
 * calendar steps that majorCount majors overrun. That rung becomes the major delta and the rung
 * two below it becomes the minor delta. Ranges too wide for the ladder, or whose rung is one of
 * the two lowest, fall back to LongDeltaCalculator.
 */
package com.ixvevio.charting.numerics.deltaCalculators;

import com.ixvevio.core.utility.DateIntervalUtil;
import com.ixvevio.data.model.SciListUtil;
import com.ixvevio.data.numerics.SearchMode;

public abstract class DateDeltaCalculatorBase implements IDeltaCalculator<Long> {
	/**
	 * Ascending ladder from one second to ten years; the search and the two-rung step rely on this
	 * order and on each value appearing once.
	 */
	private static final long[] intervals = {
			DateIntervalUtil.fromSeconds(1),
			DateIntervalUtil.fromSeconds(2),
			DateIntervalUtil.fromSeconds(5),
			DateIntervalUtil.fromSeconds(10),
			DateIntervalUtil.fromSeconds(30),
			DateIntervalUtil.fromMinutes(1),
			DateIntervalUtil.fromMinutes(2),
			DateIntervalUtil.fromMinutes(5),
			DateIntervalUtil.fromMinutes(10),
			DateIntervalUtil.fromMinutes(30),
			DateIntervalUtil.fromHours(1),
			DateIntervalUtil.fromHours(2),
			DateIntervalUtil.fromHours(4),
			DateIntervalUtil.fromDays(1),
			DateIntervalUtil.fromDays(2),
			DateIntervalUtil.fromDays(7),
			DateIntervalUtil.fromDays(14),
			DateIntervalUtil.fromMonths(1),
			DateIntervalUtil.fromMonths(3),
			DateIntervalUtil.fromMonths(6),
			DateIntervalUtil.fromYears(1),
			DateIntervalUtil.fromYears(2),
			DateIntervalUtil.fromYears(5),
			DateIntervalUtil.fromYears(10),
	};

	/**
	 * Uses 8 major ticks when the caller gives no count.
	 */
	public IAxisDelta<Long> getDeltaFromRange(Comparable minimum, Comparable maximum, int minorsPerMajor) {
		return this.getDeltaFromRange(minimum, maximum, minorsPerMajor, 8);
	}

	@Override
	public IAxisDelta<Long> getDeltaFromRange(Comparable minimum, Comparable maximum, int minorsPerMajor, int majorCount) {
		long minTicks = this.getTicks(minimum);
		long maxTicks = this.getTicks(maximum);
		return this.getDeltaFromTicks(minTicks, maxTicks, minorsPerMajor, majorCount);
	}

	/**
	 * Subclasses convert an input value to ticks in the same unit that DateIntervalUtil uses for
	 * the ladder.
	 */
	protected abstract long getTicks(Comparable inputValue);

	private IAxisDelta<Long> getDeltaFromTicks(long minTicks, long maxTicks, int minorsPerMajor, int majorCount) {
		long interval;
		AxisDelta<Long> yearBased;
		AxisDelta<Long> delta;
		// An empty or reversed range returns zero deltas without searching the ladder.
		if (minTicks >= maxTicks) {
			delta = new AxisDelta<>(0L, 0L);
			return delta;
		} else {
			long range = maxTicks - minTicks;
			interval = findIntervalAbove(majorCount, range);
			// No rung is wide enough, so the range is counted in whole years, spaced by
			// LongDeltaCalculator and converted back to ticks; for example, 100 years with
			// majorCount 8 gives a 10-year major delta.
			if (interval == 0L) {
				yearBased = this.getYearBasedDelta(0L, range / DateIntervalUtil.fromYears(1), minorsPerMajor, majorCount, true);
				return yearBased;
			} else {
				yearBased = this.getDeltaFromInterval(interval, range, minorsPerMajor, majorCount);
				return yearBased;
			}
		}
	}

	/**
	 * Returns the first rung where majorCount steps exceed range; for a one-hour range and
	 * majorCount 8, 8 × 5 min = 40 min is not above 60, but 8 × 10 min = 80 min is, so 10 minutes
	 * is returned. The result is 0 when even ten-year steps fall short. The int-by-long product is
	 * computed in long.
	 */
	private static long findIntervalAbove(int majorCount, long range) {
		long[] candidates = intervals;

		for (long interval : candidates) {
			if (majorCount * interval > range) {
				return interval;
			}
		}

		return 0L;
	}

	/**
	 * shouldConvertToTicks says that minimum and maximum are year counts whose deltas must be
	 * turned back into ticks; LongDeltaCalculator.getDelta returns a new object, so rewriting it
	 * in place touches no shared state.
	 */
	private AxisDelta<Long> getYearBasedDelta(long minimum, long maximum, int minorsPerMajor, int majorCount, boolean shouldConvertToTicks) {
		LongDeltaCalculator calculator = new LongDeltaCalculator(minimum, maximum, minorsPerMajor, majorCount);
		AxisDelta<Long> delta = calculator.getDelta();
		if (shouldConvertToTicks) {
			delta.setMinorMajorDelta(DateIntervalUtil.fromYears(delta.getMinorDelta()), DateIntervalUtil.fromYears(delta.getMajorDelta()));
		}

		return delta;
	}

	private AxisDelta<Long> getDeltaFromInterval(long interval, long range, int minorsPerMajor, int majorCount) {
		// Finds the position of interval in the ladder; from the 10-minute rung at position 8, the
		// minor delta comes from position 6, which is 2 minutes.
		int i = SciListUtil.instance().findIndex(intervals, 0, intervals.length, false, interval, SearchMode.Exact);
		// the minor delta is the interval two steps below the major one
		i -= 2;
		// The 1-second and 2-second rungs have nothing two steps below them, so the raw tick range
		// goes to LongDeltaCalculator without year conversion; majorInterval here holds the minor
		// delta, the first constructor argument.
		if (i >= 0) {
			long majorInterval = intervals[i];
			return new AxisDelta<>(majorInterval, interval);
		} else {
			return this.getYearBasedDelta(0L, range, minorsPerMajor, majorCount, false);
		}
	}
}
