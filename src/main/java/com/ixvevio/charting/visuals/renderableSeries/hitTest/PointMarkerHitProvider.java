/*
 * Decides whether a touch hits a series' point marker, using the point already chosen in
 * info.pointSeriesIndex. When the series has no marker, info is not changed.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.pointmarkers.IPointMarker;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.drawing.utility.PointUtil;

public class PointMarkerHitProvider implements IHitProvider<XyRenderPassData> {

	@Override
	public void update2D(final HitTestInfo info,
						 final IRenderableSeries renderableSeries,
						 final XyRenderPassData renderPassData) {
		final IPointMarker pointMarker = renderableSeries.getPointMarker();
		if (pointMarker != null) {
			final int pointSeriesIndex = info.pointSeriesIndex;

			final float x = renderPassData.xCoords.get(pointSeriesIndex);
			final float y = renderPassData.yCoords.get(pointSeriesIndex);

			// The full width and height are used as half-extents, so the hit box is twice the
			// marker size, centred on the point.
			final float hitTestRadiusX = pointMarker.getWidth();
			final float hitTestRadiusY = pointMarker.getHeight();

			// The data-bounds check looks at x only.
			info.isWithinDataBounds = HitTestUtil.isWithinDataRange(info.hitTestPoint, renderableSeries, renderPassData);

			info.isHit = PointUtil.isInBounds(info.hitTestPoint.x, info.hitTestPoint.y,
					x - hitTestRadiusX, y - hitTestRadiusY,
					x + hitTestRadiusX, y + hitTestRadiusY);
		}

	}

	@Override
	public void updateVertical(final HitTestInfo info,
							   final IRenderableSeries renderableSeries,
							   final XyRenderPassData renderPassData) {
		if (renderableSeries.getPointMarker() != null) {
			// Vertical mode skips the marker box: any touch within the x data range counts as a
			// hit.
			info.isHit = info.isWithinDataBounds = HitTestUtil.isWithinDataRange(info.hitTestPoint, renderableSeries, renderPassData);
		}
	}

}
