/*
 * Holds a minor and a major tick spacing for an axis; the pair can be replaced through
 * setMinorMajorDelta and is compared by both values.
 */
package com.ixvevio.charting.numerics.deltaCalculators;

import android.support.annotation.NonNull;

public class AxisDelta<T extends Comparable<T>> implements IAxisDelta<T> {

	private T minorDelta;
	private T majorDelta;

	public AxisDelta(@NonNull T minorDelta, @NonNull T majorDelta) {
		this.minorDelta = minorDelta;
		this.majorDelta = majorDelta;
	}

	@NonNull
	@Override
	public final T getMajorDelta() {
		return this.majorDelta;
	}

	@NonNull
	@Override
	public final T getMinorDelta() {
		return this.minorDelta;
	}

	@Override
	public final void setMinorMajorDelta(@NonNull T minorDelta, @NonNull T majorDelta) {
		this.minorDelta = minorDelta;
		this.majorDelta = majorDelta;
	}

	/**
	 * Equality needs the exact same class, so a subclass instance never equals an AxisDelta, and
	 * it needs equal minor and major values.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		AxisDelta<?> delta = (AxisDelta<?>) o;

		return minorDelta.equals(delta.minorDelta) && majorDelta.equals(delta.majorDelta);
	}

	/**
	 * Combines minor and then major with the usual 31 multiplier, matching the fields that equals
	 * compares; the hash changes whenever setMinorMajorDelta replaces them.
	 */
	@Override
	public int hashCode() {
		int result = minorDelta.hashCode();
		result = 31 * result + majorDelta.hashCode();
		return result;
	}
}
