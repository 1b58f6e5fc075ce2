/*
 * Builds the coordinate calculator for an axis from its AxisParams, passing the viewport size, the
 * min and max and the offset straight through; category axes get their own calculator without the
 * X or flip flags.
 */
package com.ixvevio.charting.numerics.coordinateCalculators;

import com.ixvevio.charting.visuals.axes.AxisParams;

public final class CoordinateCalculatorFactory {
    public CoordinateCalculatorFactory() {
    }

    /**
     * The flipped calculator is chosen when exactly one of the two flags is set, so an X axis with
     * flipCoordinates set gets the plain calculator, and so does a Y axis without it.
     */
    public static ICoordinateCalculator create(AxisParams params, double min, double max) {
        // X axes are flipped by default; flipCoordinates inverts that
        return params.isXAxis ^ params.flipCoordinates ? new FlippedDoubleCoordinateCalculator(params.viewportDimension, min, max, params.isXAxis, params.isHorizontalAxis, params.flipCoordinates, params.offset):new DoubleCoordinateCalculator(params.viewportDimension, min, max, params.isXAxis, params.isHorizontalAxis, params.flipCoordinates, params.offset);
    }

    public static ICoordinateCalculator createCategoryCalculator(AxisParams params, double min, double max) {
        return new CategoryCoordinateCalculator(params.viewportDimension, min, max, params.isHorizontalAxis, params.offset);
    }
}
