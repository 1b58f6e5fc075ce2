// Stand-in for the charting library's AxisBuilder (com.ixvevio, outside this tree): sets up an
// axis step by step; build() hands it out. Each with... call returns the builder as an AxisBuilder.
package com.ixvevio.builders;

import android.content.Context;

import com.ixvevio.charting.visuals.axes.AxisAlignment;
import com.ixvevio.charting.visuals.axes.CategoryDateAxis;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.axes.NumericAxis;
import com.ixvevio.data.model.DoubleRange;

public abstract class AxisBuilder {
    protected final IAxis axis;

    protected AxisBuilder(IAxis axis) {
        this.axis = axis;
    }

    public AxisBuilder withGrowBy(DoubleRange growBy) {
        axis.setGrowBy(growBy);
        return this;
    }

    public AxisBuilder withTextFormatting(String textFormatting) {
        axis.setTextFormatting(textFormatting);
        return this;
    }

    public AxisBuilder withCursorTextFormating(String cursorTextFormatting) {
        axis.setCursorTextFormatting(cursorTextFormatting);
        return this;
    }

    public AxisBuilder withMaxAutoTicks(int maxAutoTicks) {
        axis.setMaxAutoTicks(maxAutoTicks);
        return this;
    }

    public AxisBuilder withAxisId(String axisId) {
        axis.setAxisId(axisId);
        return this;
    }

    public AxisBuilder withAxisAlignment(AxisAlignment axisAlignment) {
        axis.setAxisAlignment(axisAlignment);
        return this;
    }

    public IAxis build() {
        return axis;
    }

    public static class CategoryDateAxisBuilder extends AxisBuilder {
        public CategoryDateAxisBuilder(Context context) {
            super(new CategoryDateAxis(context));
        }
    }

    public static class NumericAxisBuilder extends AxisBuilder {
        public NumericAxisBuilder(Context context) {
            super(new NumericAxis(context));
        }

        public NumericAxisBuilder withDrawLabels(boolean drawLabels) {
            axis.setDrawLabels(drawLabels);
            return this;
        }
    }
}
