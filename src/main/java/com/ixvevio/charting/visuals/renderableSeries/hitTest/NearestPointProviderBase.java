/*
 * Finds the render-pass point nearest a touch position and writes it into a HitTestInfo. Searches
 * run on the pixel coordinate arrays of the render pass. The found render-pass index is turned
 * into a data-series index through the pass's indices list before it is stored. Subclasses can
 * reuse trySetHitTestResult and findClosestPoint2D for their own lookups.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.XSeriesRenderPassData;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.data.model.SciListUtil;
import com.ixvevio.data.numerics.SearchMode;

public abstract class NearestPointProviderBase<T extends XSeriesRenderPassData> implements INearestPointProvider<T> {

	@Override
	public void setNearestHorizontalPointResult(
			final HitTestInfo result,
			final float x,
			final float yNaN,
			final IRenderableSeries renderableSeries,
			final T renderPassData) {
		final FloatValues xCoords = renderPassData.xCoords;

		// Nearest match on x alone; yNaN is passed through as the y stored in the result.
		final int index = SciListUtil.instance()
				.findIndex(xCoords.getItemsArray(),
						0,
						xCoords.size(),
						renderPassData.isDataSortedAscending(),
						x,
						SearchMode.Nearest);

		trySetHitTestResult(result, x, yNaN, 0, renderPassData, index);
	}

	protected static void trySetHitTestResult(final HitTestInfo result,
											  final float x,
											  final float yNaN,
											  final float zNaN,
											  final XSeriesRenderPassData renderPassData,
											  final int index) {
		// An index of -1 leaves the result unchanged.
		if (index != -1) {
			final int dataSeriesIndex = renderPassData.indices.get(index);

			// Vertical charts store the two coordinates in swapped order.
			if (renderPassData.isVerticalChart()) {
				result.set(yNaN, x, zNaN, dataSeriesIndex, index);
			} else {
				result.set(x, yNaN, zNaN, dataSeriesIndex, index);
			}
		}
	}

	protected static int findClosestPoint2D(final FloatValues xValues,
											final FloatValues yValues,
											final boolean isAscending,
											final float x,
											final float y,
											final float hitTestRadius) {
		final int xValuesCount = xValues.size();

		if (xValuesCount == 0) {
			return -1;
		}

		if (hitTestRadius == 0) { // no hit test distance
			// The y value is ignored here and only the nearest x is searched.
			return SciListUtil.instance().findIndex(xValues.getItemsArray(),
					0,
					xValuesCount,
					isAscending,
					x,
					SearchMode.Nearest);
		}

		int xFromIndex = 0;
		int xToIndex = xValues.size() - 1;

		final float[] xItems = xValues.getItemsArray();
		final float[] yItems = yValues.getItemsArray();

		final SciListUtil.ISciListUtilProvider instance;

		// narrow the search window to the hit test radius when x values are sorted
		if (isAscending) {
			// RoundDown and RoundUp stretch the window to the points just outside x ± radius;
			// unsorted data keeps the full 0..count-1 scan.
			instance = SciListUtil.instance();
			xFromIndex = instance.findIndex(xItems,
					0,
					xValuesCount,
					true,
					x - hitTestRadius,
					SearchMode.RoundDown);

			xToIndex = instance.findIndex(xItems,
					0,
					xValuesCount,
					true,
					x + hitTestRadius,
					SearchMode.RoundUp);
		}

		float closestDistance = Float.MAX_VALUE;
		int closestIndex = -1;

		for (int i = xFromIndex; i <= xToIndex; i++) {
			final float xx = xItems[i];
			float yy = yItems[i];

			// Manhattan distance in pixels; e.g. touch (10,10): (12,15) scores 7 and (14,11)
			// scores 5, so the second wins. Strict < keeps the first index on ties, and the radius
			// limits only which indices are scanned.
			final float distance = Math.abs(xx - x) + Math.abs(yy - y);
			if (distance < closestDistance) {
				closestIndex = i;
				closestDistance = distance;
			}
		}

		return closestIndex;
	}

}
