// Stand-in for the charting library's CategoryRangeCalculationHelper (com.ixvevio, outside this
// tree): the range of a category axis is the index range of the first series on it.
package com.ixvevio.charting.visuals.axes.rangeCalculators;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.data.model.IRange;

public class CategoryRangeCalculationHelper extends NumericRangeCalculationHelper<Double> {
    @Override
    public IRange<Double> getDataRange(boolean includeShadows) {
        for (IRenderableSeries series : seriesOnAxis()) {
            final int count = series.getDataSeries().getCount();
            if (count > 0) {
                return new DoubleRange(0d, (double) Math.max(count - 1, 1));
            }
        }
        return new DoubleRange(0d, 10d);
    }
}
