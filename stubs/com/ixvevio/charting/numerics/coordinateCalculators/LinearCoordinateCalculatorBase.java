// Stand-in for the charting library's coordinate calculators (com.ixvevio, outside this tree): a
// linear map of [min, max] onto the axis's pixels, starting at the axis offset; ascending runs from
// low to high pixels, otherwise the max sits at the first pixel.
package com.ixvevio.charting.numerics.coordinateCalculators;

abstract class LinearCoordinateCalculatorBase implements ICoordinateCalculator {
    private final int viewportDimension;
    private final double min;
    private final double max;
    private final boolean isHorizontalAxis;
    private final int offset;
    private final boolean ascending;

    LinearCoordinateCalculatorBase(int viewportDimension, double min, double max, boolean isHorizontalAxis,
                                   int offset, boolean ascending) {
        this.viewportDimension = viewportDimension;
        this.min = min;
        this.max = max;
        this.isHorizontalAxis = isHorizontalAxis;
        this.offset = offset;
        this.ascending = ascending;
    }

    @Override
    public final float getCoordinate(double dataValue) {
        final double fraction = (dataValue - min) / (max - min);
        return (float) (offset + (ascending ? fraction : 1 - fraction) * viewportDimension);
    }

    @Override
    public final void getCoordinates(double[] dataValues, float[] coordinates, int count) {
        for (int i = 0; i < count; i++) {
            coordinates[i] = getCoordinate(dataValues[i]);
        }
    }

    @Override
    public final Double getDataValue(float coordinate) {
        double fraction = (coordinate - offset) / (double) viewportDimension;
        if (!ascending) {
            fraction = 1 - fraction;
        }
        return min + fraction * (max - min);
    }

    @Override
    public final double getMinAsDouble() {
        return min;
    }

    @Override
    public final double getMaxAsDouble() {
        return max;
    }

    @Override
    public final int getViewportDimension() {
        return viewportDimension;
    }

    @Override
    public final int getCoordinatesOffset() {
        return offset;
    }

    @Override
    public final boolean isHorizontalAxisCalculator() {
        return isHorizontalAxis;
    }

    @Override
    public boolean isCategoryAxisCalculator() {
        return false;
    }
}
