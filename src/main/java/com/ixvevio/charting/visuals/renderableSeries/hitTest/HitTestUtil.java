/*
 * Static helpers shared by the hit-test providers. They cover linear interpolation, searches for
 * the nearest neighbouring index with a usable y on either side of an x value, and two checks on a
 * hit-test point. The index searches work on parallel x and y FloatValues from a caller-supplied
 * start index. The range check converts the touch x into a data value through the render pass's x
 * coordinate calculator, while the distance check compares pixel x coordinates.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import android.graphics.PointF;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.XSeriesRenderPassData;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.data.model.IRange;

final class HitTestUtil {
	/**
	 * Straight-line value at x between (x0, y0) and (x1, y1); e.g. x=2 between (0,10) and (4,30)
	 * gives 20*2/4+10 = 20.
	 */
	public static float interpolate(final float x, final float x0, final float y0, final float x1, final float y1) {
		return (y1 - y0) * (x - x0) / (x1 - x0) + y0;
	}

	/**
	 * Returns -1 with fewer than two x values, when stepping back from index 0, or when the chosen
	 * y is NaN; startIndex must be a valid index. Example: x [0,10,20], xValue 15, startIndex 2:
	 * 20 is not below 15, so index 1 is tried.
	 */
	public static int findPrecedingIndex(final FloatValues xValues,
										 final FloatValues yValues,
										 final float xValue,
										 final int startIndex,
										 final boolean findValidY) {
		int precedingIndex = -1;

		if (xValues.size() >= 2) {
			final float currentXValue = xValues.get(startIndex);
			int nearestIndex = currentXValue < xValue ? startIndex : startIndex - 1;

			if (nearestIndex >= 0) {
				float nearestValue = yValues.get(nearestIndex);
				boolean isNanValued = Float.isNaN(nearestValue);

				// Walks left over NaN y values; if index 0 is reached and its y is still NaN, the
				// result stays -1.
				if (findValidY) {
					while (isNanValued && nearestIndex > 0) {
						nearestValue = yValues.get(--nearestIndex);
						isNanValued = Float.isNaN(nearestValue);
					}
				}

				if (!isNanValued) {
					precedingIndex = nearestIndex;
				}
			}
		}

		return precedingIndex;
	}

	/**
	 * Mirror of findPrecedingIndex: starts at startIndex if its x lies right of xValue, else one
	 * step right, and returns -1 past the last index or on a NaN y.
	 */
	public static int findFollowingIndex(final FloatValues xValues,
										 final FloatValues yValues,
										 final float xValue,
										 final int startIndex,
										 final boolean findValidY) {
		int followingIndex = -1;
		final int xValuesCount = xValues.size();

		if (xValuesCount >= 2) {
			final float currentXValue = xValues.get(startIndex);
			int nearestIndex = currentXValue > xValue ? startIndex : startIndex + 1;

			if (nearestIndex < xValuesCount) {
				float nearestValue = yValues.get(nearestIndex);
				boolean isNanValued = Float.isNaN(nearestValue);

				if (findValidY) {
					while (isNanValued && nearestIndex < xValuesCount - 1) {
						nearestValue = yValues.get(++nearestIndex);
						isNanValued = Float.isNaN(nearestValue);
					}
				}

				if (!isNanValued) {
					followingIndex = nearestIndex;
				}
			}
		}

		return followingIndex;
	}

	public static boolean isWithinDataRange(final PointF hitTestPoint,
											final IRenderableSeries renderableSeries,
											final ISeriesRenderPassData renderPassData) {
		double xMin;
		double xMax;

		final ICoordinateCalculator xCalc = renderPassData.getXCoordinateCalculator();

		// A category axis places points by index, so the valid range is 0 to count-1; an empty
		// series gives a max of -1, so no point is in range.
		if (xCalc.isCategoryAxisCalculator()) {
			xMin = 0;
			xMax = renderableSeries.getDataSeries().getCount() - 1;
		} else {
			final IRange xRange = renderableSeries.getDataSeries().getXRange();
			xMin = xRange.getMinAsDouble();
			xMax = xRange.getMaxAsDouble();
		}

		// Only x is tested, and both bounds are inclusive.
		final double cordValue = xCalc.getDataValue(hitTestPoint.x);
		return cordValue >= xMin && cordValue <= xMax;
	}

	public static boolean isWithinHitDistance(HitTestInfo result, XSeriesRenderPassData renderPassData, float hitTestRadius) {
		final float xCoord = renderPassData.xCoords.get(result.pointSeriesIndex);
		// Compares horizontal pixel distance only, strictly below the radius, so a radius of 0
		// never matches.
		return Math.abs(result.hitTestPoint.x - xCoord) < hitTestRadius;
	}
}
