/*
 * Computes a rounded major spacing for a double range, together with the range widened to major
 * multiples. calculate rounds the span to a 1, 2 or 5 step, divides it by one less than
 * majorCount, rounds again, and stores the results in delta and range. The constructor computes
 * nothing, so getDelta reads zero deltas until calculate has run.
 */
package com.ixvevio.charting.numerics.deltaCalculators;

import com.ixvevio.core.utility.DoubleUtil;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.data.model.DoubleRange;

class DoubleDeltaCalculator {

	protected final double min;
	protected final double max;
	protected final DoubleRange range;
	protected final AxisDelta<Double> delta;
	protected final int minorsPerMajor;
	protected final int majorCount;

	/**
	 * minorsPerMajor must be at least 1; majorCount is stored as one less than given and never
	 * below 1.
	 */
	DoubleDeltaCalculator(double minimum, double maximum, int minorsPerMajor, int majorCount) {
		Guard.isTrue(minorsPerMajor >= 1, "MinorsPerMajor must be greater than or equal to 2");

		this.min = minimum;
		this.max = maximum;
		this.range = new DoubleRange();
		this.delta = new AxisDelta<>(0.0, 0.0);

		this.minorsPerMajor = minorsPerMajor;
		this.majorCount = Math.max(majorCount - 1, 1);
	}

	public final AxisDelta<Double> getDelta() {
		return this.delta;
	}

	/**
	 * For example, with min 0, max 37 and majorCount 6, the span 37 becomes 50, and 50/5 = 10
	 * stays 10. The range becomes 0 to 40, and the minor delta is 10/minorsPerMajor.
	 */
	public void calculate() {
		double range = this.max - this.min;
		range = this.roundToNiceValue(range, false);
		double delta = this.roundToNiceValue(range / (double) this.majorCount, true);
		double majorInterval = Math.floor(this.min / delta) * delta;
		double majorMax = Math.ceil(this.max / delta) * delta;
		this.delta.setMinorMajorDelta(delta / (double) this.minorsPerMajor, delta);
		this.range.setMinMaxDouble(majorInterval, majorMax);
	}

	/**
	 * Scales value to between 1 and 10 by its power of ten and rounds it off. With isRoundUp set,
	 * it picks 1, 2, 5 or 10 using the cut points 1.5, 3 and 7; otherwise it picks the smallest of
	 * them not below the value. The result is then scaled back. Zero or negative values use a
	 * scale of 1.
	 */
	protected final double roundToNiceValue(double value, boolean isRoundUp) {
		double pow;
		if (value > 0.0) {
			pow = Math.floor(Math.log10(value));
		} else {
			pow = 0.0;
		}

		double scale = Math.pow(10.0, pow);
		value /= scale;
		value = DoubleUtil.roundOff(value, 1, true);
		double fraction;
		if (isRoundUp) {
			if (value < 1.5) {
				fraction = 1.0;
			} else if (value < 3.0) {
				fraction = 2.0;
			} else if (value < 7.0) {
				fraction = 5.0;
			} else {
				fraction = 10.0;
			}
		} else if (value <= 1.0) {
			fraction = 1.0;
		} else if (value <= 2.0) {
			fraction = 2.0;
		} else if (value <= 5.0) {
			fraction = 5.0;
		} else {
			fraction = 10.0;
		}

		fraction *= Math.pow(10.0, pow);
		return fraction;
	}
}
