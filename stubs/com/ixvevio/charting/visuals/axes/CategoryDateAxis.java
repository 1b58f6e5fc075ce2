// Stand-in for the charting library's category date axis (com.ixvevio, outside this tree): the X
// axis the builders' newCategoryDateAxis() makes; it places date points by their index and labels
// them as dates.
package com.ixvevio.charting.visuals.axes;

import android.content.Context;

import com.ixvevio.charting.numerics.labelProviders.TradeChartAxisLabelProvider;
import com.ixvevio.charting.numerics.tickProviders.CategoryTickProvider;
import com.ixvevio.data.model.DoubleRange;

public class CategoryDateAxis extends CategoryAxisBase implements ICategoryDateAxis {
    /**
     * Negative: the label provider takes the bar time frame from the data.
     */
    private final double barTimeFrame = -1;

    public CategoryDateAxis(Context context) {
        super(new DoubleRange(0d, 10d), new AxisModifierSurface(context), new AxisParams());
        setTickProvider(new CategoryTickProvider());
        setLabelProvider(new TradeChartAxisLabelProvider());
    }

    @Override
    public double getBarTimeFrame() {
        return barTimeFrame;
    }
}
