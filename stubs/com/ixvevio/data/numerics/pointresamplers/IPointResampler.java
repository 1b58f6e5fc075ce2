// Stand-in for the charting library's IPointResampler (com.ixvevio, outside this tree): reduces
// points to those a viewport can show.
package com.ixvevio.data.numerics.pointresamplers;

import com.ixvevio.data.model.ISciList;
import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.model.Point2DSeries;
import com.ixvevio.data.numerics.ResamplingMode;

public interface IPointResampler {
    void execute(Point2DSeries result, ISciList xValues, ISciList yValues, ResamplingMode resamplingMode,
                 IndexRange pointRange, boolean isCategoryAxis, boolean isDataEvenlySpaced, boolean isDataSortedAscending,
                 int viewportWidth, double visibleMin, double visibleMax);
}
