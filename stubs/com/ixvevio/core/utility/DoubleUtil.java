// Stand-in for the charting library's DoubleUtil (com.ixvevio, outside this tree): rounding and
// tests on numbers.
package com.ixvevio.core.utility;

public final class DoubleUtil {
    private static final double EPSILON = 1e-10;

    private DoubleUtil() {
    }

    public static boolean isZero(double value) {
        return Math.abs(value) < EPSILON;
    }

    public static boolean isRealNumber(double value) {
        return !Double.isNaN(value) && !Double.isInfinite(value);
    }

    public static boolean isDivisibleBy(long value, long divisor) {
        return divisor != 0 && value % divisor == 0;
    }

    public static double roundOff(double value) {
        return Math.round(value);
    }

    /**
     * Rounds to the given number of decimals; away from zero when roundUp is set, else to nearest.
     */
    public static double roundOff(double value, int decimals, boolean roundUp) {
        final double factor = Math.pow(10, decimals);
        final double scaled = value * factor;
        return (roundUp ? Math.signum(scaled) * Math.ceil(Math.abs(scaled)) : Math.round(scaled)) / factor;
    }

    /**
     * The smallest multiple of interval that is not below value.
     */
    public static long roundUp(long value, long interval) {
        final long remainder = value % interval;
        return remainder == 0 ? value : value + (interval - remainder);
    }
}
