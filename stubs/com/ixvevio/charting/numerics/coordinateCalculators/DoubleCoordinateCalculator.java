// Stand-in for the charting library's DoubleCoordinateCalculator (com.ixvevio, outside this tree):
// puts the max at the axis's first pixel (a Y axis, or a flipped X axis).
package com.ixvevio.charting.numerics.coordinateCalculators;

class DoubleCoordinateCalculator extends LinearCoordinateCalculatorBase {
    private final boolean flipCoordinates;

    DoubleCoordinateCalculator(int viewportDimension, double min, double max, boolean isXAxis,
                               boolean isHorizontalAxis, boolean flipCoordinates, int offset) {
        super(viewportDimension, min, max, isHorizontalAxis, offset, false);
        this.flipCoordinates = flipCoordinates;
    }

    @Override
    public boolean hasFlippedCoordinates() {
        return flipCoordinates;
    }
}
