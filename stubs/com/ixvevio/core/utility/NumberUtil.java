// Stand-in for the charting library's NumberUtil (com.ixvevio, outside this tree): clamps a number
// into a range.
package com.ixvevio.core.utility;

public final class NumberUtil {
    private NumberUtil() {
    }

    public static int constrain(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float constrain(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static double constrain(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
