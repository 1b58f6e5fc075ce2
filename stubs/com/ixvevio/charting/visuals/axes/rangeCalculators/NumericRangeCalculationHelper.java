// Stand-in for the charting library's range calculation of numeric axes (com.ixvevio, outside this
// tree): the union of the X ranges (X axes) or windowed Y ranges (Y axes) of the series on the
// axis, grown by the axis's GrowBy for the maximum range.
package com.ixvevio.charting.visuals.axes.rangeCalculators;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.RangeFactory;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

@SuppressWarnings("unchecked")
public class NumericRangeCalculationHelper<T extends Comparable<T>> implements IRangeCalculationHelper<T> {
    protected IAxis axis;

    @Override
    public void attachTo(IAxis axis) {
        this.axis = axis;
    }

    @Override
    public void detach() {
        axis = null;
    }

    @Override
    public boolean isAttached() {
        return axis != null;
    }

    @Override
    public IRange<T> getDataRange(boolean includeShadows) {
        if (axis.isXAxis()) {
            IRange result = null;
            for (IRenderableSeries series : seriesOnAxis()) {
                result = union(result, series.getXRange());
            }
            return result != null ? result : RangeFactory.clone(axis.getDefaultNonZeroRange());
        }
        return getWindowedYRange(Collections.<String, ICoordinateCalculator>emptyMap());
    }

    @Override
    public IRange<T> getMaximumRange(boolean includeShadows) {
        final IRange<T> range = getDataRange(includeShadows);
        final IRange<Double> growBy = axis.getGrowBy();
        if (growBy != null && range != null) {
            range.growBy(growBy.getMinAsDouble(), growBy.getMaxAsDouble());
        }
        return range;
    }

    @Override
    public IRange<T> getWindowedYRange(Map<String, ICoordinateCalculator> xAxisCalculators) {
        IRange result = null;
        for (IRenderableSeries series : seriesOnAxis()) {
            if (series.getDataSeries() != null) {
                result = union(result, series.getYRange(xAxisCalculators.get(series.getXAxisId()), false));
            }
        }
        return result != null ? result : RangeFactory.clone(axis.getDefaultNonZeroRange());
    }

    @Override
    public void onDataRangeChanged() {
    }

    protected final Iterable<IRenderableSeries> seriesOnAxis() {
        final IIxveVioSurface surface = axis.getParentSurface();
        final java.util.List<IRenderableSeries> result = new java.util.ArrayList<>();
        if (surface != null) {
            for (IRenderableSeries series : surface.getRenderableSeries()) {
                final String id = axis.isXAxis() ? series.getXAxisId() : series.getYAxisId();
                if (Objects.equals(id, axis.getAxisId()) && series.getDataSeries() != null) {
                    result.add(series);
                }
            }
        }
        return result;
    }

    private static IRange union(IRange result, IRange range) {
        if (range == null || !range.getIsDefined()) {
            return result;
        }
        if (result == null) {
            return RangeFactory.clone(range);
        }
        result.union(range);
        return result;
    }
}
