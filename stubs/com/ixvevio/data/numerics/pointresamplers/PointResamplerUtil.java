// Stand-in for the charting library's PointResamplerUtil (com.ixvevio, outside this tree).
package com.ixvevio.data.numerics.pointresamplers;

import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.numerics.ResamplingMode;

public final class PointResamplerUtil {
    private PointResamplerUtil() {
    }

    /**
     * Reduction pays only when there are more points than twice the pixels that show them.
     */
    public static boolean requiresReduction(ResamplingMode resamplingMode, IndexRange pointRange, int viewportWidth) {
        final int pointCount = pointRange.getMax() - pointRange.getMin() + 1;
        return resamplingMode != ResamplingMode.None && pointCount > 2 * viewportWidth;
    }
}
