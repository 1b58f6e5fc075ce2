/*
 * Carries a uniform heatmap's grid for one pass: start, end and step on each axis, the grid size,
 * the Z values with their mapped colors, the color map, and the Z minimum and maximum. An update
 * is valid only when the base class's X index range and a Y index range are both defined.
 * pointsCount is the number of Z values, so an empty Z buffer makes onEndDataUpdate mark the pass
 * invalid.
 */
package com.ixvevio.charting.visuals.renderableSeries.data;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.IntegerValues;
import com.ixvevio.data.model.IndexRange;

public class UniformHeatmapRenderPassData extends SeriesRenderPassData {
    public double xStart;
    public double xEnd;
    public double xStep;
    public double yStart;
    public double yEnd;
    public double yStep;
    public double minimum;
    public double maximum;

    public int xSize;
    public int ySize;
    public final DoubleValues zValues = new DoubleValues();
    public final IntegerValues zColors = new IntegerValues();

    public int[] colorMapArray;

    public final IndexRange yPointRange = new IndexRange();

    @Override
    public boolean isValidForUpdate(IDataSeries<?, ?> dataSeries, ICoordinateCalculator xCoordCalc, ICoordinateCalculator yCoordCalc) {
        boolean isValidForUpdate = super.isValidForUpdate(dataSeries, xCoordCalc, yCoordCalc);

        // The Y range is queried only when the X range is defined, so an undefined X range leaves
        // yPointRange untouched.
        if (isValidForUpdate) {
            dataSeries.getIndicesYRange(yPointRange, yCoordCalc);
            isValidForUpdate = yPointRange.getIsDefined();
        }

        return isValidForUpdate;
    }

    @Override
    protected void updateCoords(int count) { }

    @Override
    public void clear() {
        super.clear();
        zValues.clear();
        zColors.clear();
        resetState();
    }

    private void resetState() {
        xStart = xEnd = xStep = yStart = yEnd = yStep = maximum = minimum = Double.NaN;
        colorMapArray = null;

        yPointRange.setMinMaxDouble(0, 0);
    }

    @Override
    public void dispose() {
        super.dispose();
        zValues.disposeItems();
        zColors.disposeItems();
        resetState();
    }

    @Override
    public final int pointsCount() { return zValues.size(); }
}
