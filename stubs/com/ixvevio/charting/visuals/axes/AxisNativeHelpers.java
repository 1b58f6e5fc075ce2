// Stand-in for the charting library's AxisNativeHelpers (com.ixvevio, outside this tree; the
// library does this in native code): picks the tick labels that can be drawn without overlapping,
// higher priorities first.
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.core.model.IntegerValues;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class AxisNativeHelpers {
    private AxisNativeHelpers() {
    }

    static void performCulling(IntegerValues labelsToDraw, final float[] labelRects, final int[] cullingPriorities, int count) {
        final List<Integer> order = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            order.add(i);
        }
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Integer.compare(priority(cullingPriorities, b), priority(cullingPriorities, a));
            }
        });
        final List<Integer> kept = new ArrayList<>();
        for (int index : order) {
            boolean overlaps = false;
            for (int other : kept) {
                if (intersects(labelRects, index, other)) {
                    overlaps = true;
                    break;
                }
            }
            if (!overlaps) {
                kept.add(index);
            }
        }
        final int[] result = new int[kept.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = kept.get(i);
        }
        Arrays.sort(result);
        labelsToDraw.clear();
        labelsToDraw.add(result);
    }

    private static int priority(int[] priorities, int index) {
        return index < priorities.length ? priorities[index] : -1;
    }

    private static boolean intersects(float[] rects, int a, int b) {
        final int i = a << 2;
        final int j = b << 2;
        return rects[i] < rects[j + 2] && rects[j] < rects[i + 2] && rects[i + 1] < rects[j + 3] && rects[j + 1] < rects[i + 3];
    }
}
