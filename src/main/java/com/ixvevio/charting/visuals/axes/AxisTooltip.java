/*
 * A padded text view that shows an axis value at the cursor. update passes the value to the shared
 * AxisInfo, then updateInternal copies its formatted text into the view. When updateInternal
 * returns true, the view requests layout and redraws. Theme styling comes from the theme provider,
 * and clearing is delegated to AxisInfo.
 */
package com.ixvevio.charting.visuals.axes;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.TooltipBase;
import com.ixvevio.core.common.Action1;

public class AxisTooltip extends TooltipBase implements IAxisTooltip
{
    private final AxisInfo axisInfo;

    public AxisTooltip(final Context context, final AxisInfo axisInfo)
    {
        super(context);
        this.axisInfo = axisInfo;

        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Padding is 3 dp horizontally and 1 dp vertically, converted to pixels and rounded; at
        // density 2 that is 6 and 2 px.
        final int horizontalPadding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics));
        final int verticalPadding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics));
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    @Override
    public final AxisInfo getAxisInfo()
    {
        return axisInfo;
    }

    @Override
    public void update(final Comparable dataValue)
    {
        axisInfo.update(dataValue);

        if (updateInternal(axisInfo))
        {
            requestLayout();
            invalidate();
        }
    }

    /**
     * This version always returns true, so every update re-lays out the view; an override can
     * return false to skip that step.
     */
    protected boolean updateInternal(AxisInfo axisInfo)
    {
        this.setText(axisInfo.cursorFormattedDataValue);
        return true;
    }

    @Override
    public final IAxis getAxis()
    {
        return axisInfo.getAxis();
    }

    @Override
    public void applyThemeProvider(final IThemeProvider themeProvider)
    {
        themeProvider.getAxisTooltipTextStyle().initTextView(this);
        this.setBackgroundResource(themeProvider.getAxisTooltipBackground());
    }

    @Override
    public void clear()
    {
        axisInfo.clear();
    }

    @Override
    public void updateTooltip(final Action1<View> updateAction)
    {
        updateAction.execute(this);
    }
}
