/*
 * Base for category axes over Double values. It fixes the value type to Double and the visible
 * range type to DoubleRange, and it installs a category range calculation helper in the
 * constructor. It builds its coordinate calculator through the factory's category variant, passing
 * on the axis params, pixels per data unit and translation it receives.
 */
package com.ixvevio.charting.visuals.axes;

import android.support.annotation.NonNull;

import com.ixvevio.charting.numerics.coordinateCalculators.CoordinateCalculatorFactory;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.axes.rangeCalculators.CategoryRangeCalculationHelper;
import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.data.model.IRange;

public abstract class CategoryAxisBase extends AxisBase<Double, AxisParams>
{
    protected CategoryAxisBase(final @NonNull IRange<Double> visibleRange, final @NonNull IAxisModifierSurface axisSurface, final AxisParams axisParams)
    {
        super(visibleRange, axisSurface, axisParams);
        setRangeCalculationHelper(new CategoryRangeCalculationHelper());
    }

    @Override
    public boolean isCategoryAxis()
    {
        return true;
    }

    @Override
    protected Class<? extends IRange<Double>> getVisibleRangeType()
    {
        return DoubleRange.class;
    }

    @Override
    protected Class<Double> getType()
    {
        return Double.class;
    }

    @Override
    protected ICoordinateCalculator createCoordinateCalculator(final AxisParams axisParams, final double pixelsPerDataUnit, final double axisTranslation)
    {
        return CoordinateCalculatorFactory.createCategoryCalculator(axisParams, pixelsPerDataUnit, axisTranslation);
    }
}
