/*
 * Keeps a single AxisTicks instance that is reused across updates. update rebuilds its contents in
 * a fixed order: it clears the major and minor lists, lets the subclass fill them through
 * updateTicks, derives culling priorities from the finished major ticks, and finally sets the
 * first-major-even flag. By default every major tick gets priority -1 and the first tick is
 * reported as even.
 */
package com.ixvevio.charting.numerics.tickProviders;

import com.ixvevio.charting.numerics.AxisProviderBase;
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.IntegerValues;

import java.util.Arrays;

public abstract class TickProvider extends AxisProviderBase implements ITickProvider
{
    private final AxisTicks ticks = new AxisTicks();

    @Override
    public final AxisTicks getTicks()
    {
        return ticks;
    }

    @Override
    public void update()
    {
        DoubleValues majorTicks = ticks.getMajorTicks();
        DoubleValues minorTicks = ticks.getMinorTicks();

        majorTicks.clear();
        minorTicks.clear();

        updateTicks(minorTicks, majorTicks);

        IntegerValues cullingPriorities = ticks.getCullingPriorities();

        // Cleared here because overrides append with add.
        cullingPriorities.clear();

        updateCullingPriorities(cullingPriorities, majorTicks);

        boolean isFirstMajorTickEven = isFirstMajorTickEven(majorTicks);
        ticks.setIsFirstMajorTickEven(isFirstMajorTickEven);
    }

    protected void updateCullingPriorities(IntegerValues cullingPriorities, DoubleValues majorTicks)
    {
        int count = majorTicks.size();
        // Sizes the list to match the major ticks, then fills exactly those slots with -1.
        cullingPriorities.setSize(count);
        Arrays.fill(cullingPriorities.getItemsArray(), 0, count, -1);
    }

    protected boolean isFirstMajorTickEven(DoubleValues majorTicks)
    {
        return true;
    }

    protected abstract void updateTicks(DoubleValues minorTicks, DoubleValues majorTicks);
}
