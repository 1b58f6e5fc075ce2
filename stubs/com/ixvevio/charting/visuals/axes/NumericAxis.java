// Stand-in for the charting library's numeric axis (com.ixvevio, outside this tree): the value axis
// the builders' newNumericAxis() makes.
package com.ixvevio.charting.visuals.axes;

import android.content.Context;

import com.ixvevio.charting.numerics.labelProviders.NumericLabelProvider;
import com.ixvevio.charting.numerics.tickProviders.NumericTickProvider;
import com.ixvevio.charting.visuals.axes.rangeCalculators.NumericRangeCalculationHelper;
import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.data.model.IRange;

public class NumericAxis extends AxisBase<Double, AxisParams> {
    public NumericAxis(Context context) {
        super(new DoubleRange(0d, 10d), new AxisModifierSurface(context), new AxisParams());
        setRangeCalculationHelper(new NumericRangeCalculationHelper<Double>());
        setTickProvider(new NumericTickProvider());
        setLabelProvider(new NumericLabelProvider());
    }

    @Override
    protected Class<? extends IRange<Double>> getVisibleRangeType() {
        return DoubleRange.class;
    }

    @Override
    protected Class<Double> getType() {
        return Double.class;
    }
}
