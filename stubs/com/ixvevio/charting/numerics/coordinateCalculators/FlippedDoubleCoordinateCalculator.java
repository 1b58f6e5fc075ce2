// Stand-in for the charting library's FlippedDoubleCoordinateCalculator (com.ixvevio, outside this
// tree): puts the min at the axis's first pixel (an X axis, or a flipped Y axis).
package com.ixvevio.charting.numerics.coordinateCalculators;

class FlippedDoubleCoordinateCalculator extends LinearCoordinateCalculatorBase {
    private final boolean flipCoordinates;

    FlippedDoubleCoordinateCalculator(int viewportDimension, double min, double max, boolean isXAxis,
                                      boolean isHorizontalAxis, boolean flipCoordinates, int offset) {
        super(viewportDimension, min, max, isHorizontalAxis, offset, true);
        this.flipCoordinates = flipCoordinates;
    }

    @Override
    public boolean hasFlippedCoordinates() {
        return flipCoordinates;
    }
}
