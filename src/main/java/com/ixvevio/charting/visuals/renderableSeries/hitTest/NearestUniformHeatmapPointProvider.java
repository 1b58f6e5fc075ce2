/*
 * Maps a touch position to a cell of an evenly spaced heatmap grid. Both hit-test entry points
 * ignore the radius and the series and run the same lookup. Pixel positions go through the x and y
 * coordinate calculators into data values. These are checked against the grid bounds and divided
 * by the steps to give column and row. The result stores a row-major cell index as its data-series
 * index.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.UniformHeatmapRenderPassData;

public class NearestUniformHeatmapPointProvider implements INearestPointProvider<UniformHeatmapRenderPassData> {

	@Override
	public void setNearestPoint2D(final HitTestInfo result,
								  final float x,
								  final float y,
								  final float hitTestRadius,
								  final IRenderableSeries renderableSeries,
								  final UniformHeatmapRenderPassData renderPassData) {
		setNearestCellResult(result, x, y, renderPassData);
	}

	@Override
	public void setNearestHorizontalPointResult(final HitTestInfo result,
												final float x,
												final float y,
												final IRenderableSeries renderableSeries,
												final UniformHeatmapRenderPassData renderPassData) {
		setNearestCellResult(result, x, y, renderPassData);
	}

	private static void setNearestCellResult(final HitTestInfo result,
											 final float x,
											 final float y,
											 final UniformHeatmapRenderPassData renderPassData) {
		final ICoordinateCalculator xCoordinateCalculator = renderPassData.getXCoordinateCalculator();
		final ICoordinateCalculator yCoordinateCalculator = renderPassData.getYCoordinateCalculator();
		final double xValue = xCoordinateCalculator.getDataValue(x);
		final double yValue = yCoordinateCalculator.getDataValue(y);

		final double xStart = renderPassData.xStart;
		final double yStart = renderPassData.yStart;
		// Outside the grid on either axis the result is left untouched.
		if (xValue < xStart || yValue < yStart) {
			return;
		}

		final double xEnd = renderPassData.xEnd;
		final double yEnd = renderPassData.yEnd;
		if (xValue > xEnd || yValue > yEnd) {
			return;
		}

		final double xStep = renderPassData.xStep;
		final double yStep = renderPassData.yStep;

		// e.g. xStart 0, xStep 2, xValue 5.3 gives column 2.
		final int xIndex = getCellIndex(xValue, xStart, xStep);
		final int yIndex = getCellIndex(yValue, yStart, yStep);
		// Row-major order: with xSize 10, column 2 and row 3 give cell 32.
		final int index = yIndex * renderPassData.xSize + xIndex;

		if (renderPassData.isVerticalChart()) {
			// No render-pass point stands behind a cell, so the point index is -1.
			result.set(y, x, 0.f, index, -1);
		} else {
			result.set(x, y, 0.f, index, -1);
		}
	}

	private static int getCellIndex(final double value, final double min, final double step) {
		// The cast truncates toward zero, which equals floor here because callers reject values
		// below min.
		return (int) ((value - min) / step);
	}

}
