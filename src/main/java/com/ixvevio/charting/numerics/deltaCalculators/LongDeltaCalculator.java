/*
 * Integer version of the spacing logic, used here for year counts and raw tick ranges. The
 * constructor runs calculate at once, and getDelta returns a new AxisDelta on each call, whose
 * minor delta is the major delta integer-divided by minorsPerMajor, so a major of 10 with 3 minors
 * gives a minor of 3.
 */
package com.ixvevio.charting.numerics.deltaCalculators;

import com.ixvevio.core.utility.DoubleUtil;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.data.model.LongRange;

class LongDeltaCalculator {
	private long delta;
	private LongRange range;
	private final long min;
	private final long max;
	private final int minorsPerMajor;
	private final int majorCount;

	public LongDeltaCalculator(long minimum, long maximum, int minorsPerMajor, int majorCount) {
		Guard.isTrue(minorsPerMajor >= 1, "MinorsPerMajor must be greater than or equal to 2");
		this.min = minimum;
		this.max = maximum;
		this.minorsPerMajor = minorsPerMajor;
		this.majorCount = majorCount;
		this.calculate();
	}

	public final AxisDelta<Long> getDelta() {
		return new AxisDelta<>(this.delta / (long) this.minorsPerMajor, this.delta);
	}

	/**
	 * For example, with min 0, max 100 and majorCount 8, the span 100 stays 100; divided by 7 it
	 * gives 14, which rounds to 10, so the major delta is 10 and the range is 0 to 100.
	 */
	private void calculate() {
		int i = Math.max(this.majorCount - 1, 1);
		long delta = (long) this.getNiceStep((double) (this.max - this.min), false) / (long) i;
		// A rounded span smaller than one less than majorCount truncates to 0; the step is then
		// forced to 1, so the later divisions by delta never divide by zero.
		delta = delta > 0L ? (long) this.getNiceStep((double) delta, true) : 1L;
		// Both ends truncate toward zero to a multiple of delta, so, unlike the double version,
		// the top of the range can fall below max.
		long majorInterval = this.min / delta * delta;
		long majorMax = this.max / delta * delta;
		this.delta = delta;
		this.range = new LongRange(majorInterval, majorMax);
	}

	/**
	 * Uses the same 1, 2, 5, 10 rounding as the double calculator, truncated to long, so a
	 * positive step such as 0.5 comes back as 0.
	 */
	private long getNiceStep(double step, boolean isRoundUp) {
		double pow = (double) 0.0f;
		long fraction = 1L;
		if (step > (double) 0.0f) {
			pow = Math.floor(Math.log10(step));
		}

		step /= Math.pow((double) 10.0f, pow);
		step = DoubleUtil.roundOff(step, 1, true);
		if (isRoundUp) {
			if (step < (double) 1.5F) {
				fraction = 1L;
			} else if (step < (double) 3.0F) {
				fraction = 2L;
			} else if (step < (double) 7.0F) {
				fraction = 5L;
			} else {
				fraction = 10L;
			}
		} else if (step <= (double) 1.0F) {
			fraction = 1L;
		} else if (step <= (double) 2.0F) {
			fraction = 2L;
		} else if (step <= (double) 5.0F) {
			fraction = 5L;
		} else {
			fraction = 10L;
		}

		double niceValue = (double) fraction;
		niceValue = niceValue * Math.pow((double) 10.0F, pow);
		return (long) niceValue;
	}
}
