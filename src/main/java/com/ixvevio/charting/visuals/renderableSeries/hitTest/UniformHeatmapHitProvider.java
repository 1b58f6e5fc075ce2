/*
 * Marks a heatmap hit test as both a hit and in bounds exactly when a cell index was found, the
 * same way for both orientations.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.UniformHeatmapRenderPassData;

public class UniformHeatmapHitProvider implements IHitProvider<UniformHeatmapRenderPassData> {

	@Override
	public void update2D(final HitTestInfo info,
						 final IRenderableSeries renderableSeries,
						 final UniformHeatmapRenderPassData renderPassData) {
		updateHitState(info);
	}

	@Override
	public void updateVertical(final HitTestInfo info,
							   final IRenderableSeries renderableSeries,
							   final UniformHeatmapRenderPassData renderPassData) {
		updateHitState(info);
	}

	private static void updateHitState(final HitTestInfo info) {
		// Relies on the cell lookup having written a non-negative index; no distance is checked.
		final boolean hit = info.dataSeriesIndex >= 0;

		info.isWithinDataBounds = hit;
		info.isHit = hit;
	}

}
