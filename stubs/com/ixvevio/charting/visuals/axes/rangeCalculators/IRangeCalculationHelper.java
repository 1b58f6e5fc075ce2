// Stand-in for the charting library's IRangeCalculationHelper (com.ixvevio, outside this tree):
// computes an axis's ranges from its series.
package com.ixvevio.charting.visuals.axes.rangeCalculators;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.data.model.IRange;

import java.util.Map;

public interface IRangeCalculationHelper<T extends Comparable<T>> extends IAttachable<IAxis> {
    IRange<T> getDataRange(boolean includeShadows);

    IRange<T> getMaximumRange(boolean includeShadows);

    IRange<T> getWindowedYRange(Map<String, ICoordinateCalculator> xAxisCalculators);

    void onDataRangeChanged();
}
