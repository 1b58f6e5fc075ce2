// Stand-in for the charting library's ComparableUtil (com.ixvevio, outside this tree): converts and
// compares the Comparable values (numbers and dates) that axes and data series hold.
package com.ixvevio.core.utility;

import java.util.Date;

public final class ComparableUtil {
    private ComparableUtil() {
    }

    public static double toDouble(Comparable value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        return Double.NaN;
    }

    public static Date toDate(Comparable value) {
        if (value instanceof Date) {
            return (Date) value;
        }
        return toDate(toDouble(value));
    }

    public static Date toDate(double value) {
        return new Date((long) value);
    }

    public static boolean isDefined(double value) {
        return !Double.isNaN(value) && !Double.isInfinite(value);
    }

    public static boolean isDefined(Comparable value) {
        if (value == null) {
            return false;
        }
        if (value instanceof Number) {
            return isDefined(((Number) value).doubleValue());
        }
        return true;
    }

    public static int compare(Comparable a, Comparable b) {
        return Double.compare(toDouble(a), toDouble(b));
    }

    public static <T extends Comparable<T>> T min(T a, T b) {
        return a.compareTo(b) <= 0 ? a : b;
    }

    public static <T extends Comparable<T>> T max(T a, T b) {
        return a.compareTo(b) >= 0 ? a : b;
    }

    public static boolean canConvertToByte(double value) {
        return value >= Byte.MIN_VALUE && value <= Byte.MAX_VALUE;
    }
}
