// Stand-in for the charting library's CategoryCoordinateCalculator (com.ixvevio, outside this
// tree): maps the data index of a category axis onto its pixels.
package com.ixvevio.charting.numerics.coordinateCalculators;

class CategoryCoordinateCalculator extends LinearCoordinateCalculatorBase {
    CategoryCoordinateCalculator(int viewportDimension, double min, double max, boolean isHorizontalAxis, int offset) {
        super(viewportDimension, min, max, isHorizontalAxis, offset, isHorizontalAxis);
    }

    @Override
    public boolean hasFlippedCoordinates() {
        return false;
    }

    @Override
    public boolean isCategoryAxisCalculator() {
        return true;
    }
}
