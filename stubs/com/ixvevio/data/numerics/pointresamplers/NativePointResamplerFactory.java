// Stand-in for the charting library's NativePointResamplerFactory (com.ixvevio, outside this tree;
// the library resamples in native code). This one hands out a resampler that keeps every point of
// the range.
package com.ixvevio.data.numerics.pointresamplers;

import com.ixvevio.data.model.ISciList;
import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.model.Point2DSeries;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.data.numerics.math.GenericMathFactory;
import com.ixvevio.data.numerics.math.IMath;

/**
 * get ignores both types and returns one shared resampler. That resampler ignores the mode, the
 * width and the visible bounds, and uses the index as x on a category axis or when xValues is
 * empty.
 */
public final class NativePointResamplerFactory implements IPointResamplerFactory {
    private static final NativePointResamplerFactory INSTANCE = new NativePointResamplerFactory();

    private final IPointResampler allPoints = new IPointResampler() {
        @Override
        @SuppressWarnings("unchecked")
        public void execute(Point2DSeries result, ISciList xValues, ISciList yValues, ResamplingMode resamplingMode,
                            IndexRange pointRange, boolean isCategoryAxis, boolean isDataEvenlySpaced,
                            boolean isDataSortedAscending, int viewportWidth, double visibleMin, double visibleMax) {
            result.clear();
            if (yValues.isEmpty()) {
                return;
            }
            final IMath xMath = xValues.isEmpty() ? null : GenericMathFactory.create(xValues.get(0).getClass());
            final IMath yMath = GenericMathFactory.create(yValues.get(0).getClass());
            for (int i = Math.max(pointRange.getMin(), 0), end = Math.min(pointRange.getMax(), yValues.size() - 1); i <= end; i++) {
                result.xValues.add(isCategoryAxis || xMath == null ? i : xMath.toDouble(xValues.get(i)));
                result.yValues.add(yMath.toDouble(yValues.get(i)));
                result.indices.add(i);
            }
        }
    };

    private NativePointResamplerFactory() {
    }

    public static IPointResamplerFactory instance() {
        return INSTANCE;
    }

    @Override
    public IPointResampler get(Object xType, Object yType) {
        return allPoints;
    }
}
