// Stand-in for the charting library's IDeltaCalculator (com.ixvevio, outside this tree): picks tick
// spacings for a range.
package com.ixvevio.charting.numerics.deltaCalculators;

public interface IDeltaCalculator<T extends Comparable<T>> {
    IAxisDelta<T> getDeltaFromRange(Comparable min, Comparable max, int minorsPerMajor, int maxTicks);
}
