// Stand-in for the charting library's SciListUtil (com.ixvevio, outside this tree): searches arrays
// of coordinates and values.
package com.ixvevio.data.model;

import com.ixvevio.data.numerics.SearchMode;

/**
 * Each provider overload wraps its array in an Accessor and runs the same linear scan in double,
 * ignoring isSorted. A count of zero or less gives -1. Long values beyond 2^53 can compare equal
 * after they are widened to double.
 */
public final class SciListUtil {
    private static final ISciListUtilProvider INSTANCE = new ISciListUtilProvider() {
        @Override
        public int findIndex(double[] items, int startIndex, int count, boolean isSorted, double value, SearchMode searchMode) {
            return search(new Accessor() {
                @Override
                public double get(int index) {
                    return items[index];
                }
            }, startIndex, count, value, searchMode);
        }

        @Override
        public int findIndex(float[] items, int startIndex, int count, boolean isSorted, float value, SearchMode searchMode) {
            return search(new Accessor() {
                @Override
                public double get(int index) {
                    return items[index];
                }
            }, startIndex, count, value, searchMode);
        }

        @Override
        public int findIndex(long[] items, int startIndex, int count, boolean isSorted, long value, SearchMode searchMode) {
            return search(new Accessor() {
                @Override
                public double get(int index) {
                    return items[index];
                }
            }, startIndex, count, value, searchMode);
        }
    };

    private SciListUtil() {
    }

    public static ISciListUtilProvider instance() {
        return INSTANCE;
    }

    private interface Accessor {
        double get(int index);
    }

    /**
     * Exact gives -1 when the value is missing; RoundDown and RoundUp give the first or last index
     * when nothing lies below or above the value.
     */
    private static int search(Accessor items, int startIndex, int count, double value, SearchMode searchMode) {
        if (count <= 0) {
            return -1;
        }
        int result = -1;
        double best = Double.MAX_VALUE;
        for (int i = startIndex; i < startIndex + count; i++) {
            final double current = items.get(i);
            final double distance = Math.abs(current - value);
            if (searchMode == SearchMode.Exact) {
                if (current == value) {
                    return i;
                }
            } else if ((searchMode == SearchMode.Nearest
                    || (searchMode == SearchMode.RoundDown && current <= value)
                    || (searchMode == SearchMode.RoundUp && current >= value)) && distance < best) {
                best = distance;
                result = i;
            }
        }
        if (result == -1 && searchMode == SearchMode.RoundDown) {
            result = startIndex;
        } else if (result == -1 && searchMode == SearchMode.RoundUp) {
            result = startIndex + count - 1;
        }
        return result;
    }

    public interface ISciListUtilProvider {
        int findIndex(double[] items, int startIndex, int count, boolean isSorted, double value, SearchMode searchMode);

        int findIndex(float[] items, int startIndex, int count, boolean isSorted, float value, SearchMode searchMode);

        int findIndex(long[] items, int startIndex, int count, boolean isSorted, long value, SearchMode searchMode);
    }
}
