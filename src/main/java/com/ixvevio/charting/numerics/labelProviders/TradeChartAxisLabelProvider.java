/*
 * Converts between category indices and date values for a trading chart axis, and carries that
 * conversion past the last data point in whole bar time frames. updateBarTimeFrame picks the bar
 * width: the axis's configured time frame when it is zero or positive, otherwise the average
 * spacing of the x values, with sixty seconds as the fallback. The two transform methods defer to
 * the base class inside the data range. Outside it they extrapolate from the last x value,
 * stepping by getBarTimeFrame.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.ICategoryDateAxis;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.DateIntervalUtil;
import com.ixvevio.core.utility.ListUtil;
import com.ixvevio.data.model.ISmartList;
import com.ixvevio.data.numerics.SearchMode;
import com.ixvevio.data.numerics.math.IMath;

import java.util.Date;

public class TradeChartAxisLabelProvider extends CategoryLabelProviderBase
{    
    public TradeChartAxisLabelProvider()
    {
        this(new TradeChartAxisLabelFormatter());
    }

    protected TradeChartAxisLabelProvider(ILabelFormatter<ICategoryDateAxis> labelFormatter)
    {
        super(labelFormatter);
    }

    @Override
    protected <T extends Comparable<T>> double updateBarTimeFrame(ICategoryDateAxis axis, ISmartList<T> xValues, IMath<T> math) 
    {
        final double barTimeFrame = axis.getBarTimeFrame();

        // A non-negative configured frame is only converted from seconds and returned unchanged.
        double time = DateIntervalUtil.fromSeconds(barTimeFrame);
        if (barTimeFrame < 0)
        {
            if (xValues != null)
            {
                final int count = xValues.size();
                // Needs at least three points; the span from first to last is split across count-1
                // gaps, e.g. five values spanning 400 give 400 / 4 = 100.
                if (count > 2)
                {
                    time = (ComparableUtil.toDouble(xValues.get(count-1)) - ComparableUtil.toDouble(xValues.get(0))) / (count-1);
                }
            }

            // The negated comparison also catches NaN, zero and negative spacing.
            if (!(time > 0))
            {
                time = DateIntervalUtil.fromSeconds(60);
            }
        }
        
        return time;
    }

    @Override
    protected <T extends Comparable<T>> double transformIndexToDataInternal(int index, ISmartList<T> xValues, IMath<T> math)
    {
        // Returned as is when xValues is null or empty.
        double value = 3.15555177599999E14;

        if (!ListUtil.isNullOrEmpty(xValues))
        {
            value = super.transformIndexToDataInternal(index, xValues, math);
            
            int count = xValues.size();
            // Indices on either side of the list are projected from the last point, so a negative
            // index yields a negative delta. For example, count 10 and index 12 give (12 - 10 + 1)
            // = 3 frames after index 9.
            if (index < 0 || index >= count)
            {
                double min = super.transformIndexToDataInternal(count - 1, xValues, math);
                double delta = (index - count + 1) * getBarTimeFrame();
                value = ComparableUtil.toDate(min).getTime() + delta;
            }
        }

        return value;
    }

    @Override
    protected <T extends Comparable<T>> int transformDataToIndexInternal(double value, SearchMode searchMode, ISmartList<T> xValues, IMath<T> math)
    {
        int index = super.transformDataToIndexInternal(value, searchMode, xValues, math);
        
        if (!ListUtil.isNullOrEmpty(xValues))
        {
            int count = xValues.size();
            Date maxValue = ComparableUtil.toDate(xValues.get(count-1));
            Date v = new Date((long)value);
            // Only values after the last point are remapped. For example, last 1000, frame 100,
            // value 1250 and count 10 give 2.5 + 9 = 11.5, which truncates to index 11.
            if (v.getTime() > maxValue.getTime())
            {
                index = (int)((v.getTime() - maxValue.getTime()) / getBarTimeFrame() + count - 1);
            }
        }
        
        return index;
    }
}
