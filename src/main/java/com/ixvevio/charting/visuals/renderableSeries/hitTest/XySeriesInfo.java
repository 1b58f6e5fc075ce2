package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.model.dataSeries.IXyDataSeriesValues;
import com.ixvevio.charting.visuals.renderableSeries.XyRenderableSeriesBase;
import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;

/**
 * SeriesInfo implementation for {@link XyRenderableSeriesBase}
 *
 * @param <TX> the type of the X values
 * @param <TY> the type of the Y values
 */
public class XySeriesInfo<TX extends Comparable<TX>, TY extends Comparable<TY>, TRenderableSeries extends XyRenderableSeriesBase<TX, TY, ?>>
		extends SeriesInfo<TRenderableSeries> {

	/**
	 * The x-value represented by the active {@link HitTestInfo}.
	 */
	public TX xValue;
	/**
	 * The y-value represented by the active {@link HitTestInfo}.
	 */
	public TY yValue;

	/**
	 * Info for x/y series, filled from the data series and the current render pass.
	 */
	public XySeriesInfo(final TRenderableSeries renderableSeries) {
		super(renderableSeries);
	}

	@Override
	public void update(final HitTestInfo hitTestInfo, final boolean forceUpdate) {
		super.update(hitTestInfo, forceUpdate);

		final IXyDataSeriesValues<TX, TY> dataSeries = renderableSeries.getDataSeries();

		if (dataSeries != null) {
			// dataSeriesIndex selects the data values. pointSeriesIndex selects the screen
			// coordinates.
			xValue = dataSeries.getXValues().get(dataSeriesIndex);
			yValue = dataSeries.getYValues().get(dataSeriesIndex);

			final XyRenderPassData renderPassData = renderableSeries.getCurrentRenderPassData();

			// A vertical chart swaps the screen axes, so the y coordinate goes first.
			if (renderPassData.isVerticalChart()) {
				xyCoordinate.set(renderPassData.yCoords.get(hitTestInfo.pointSeriesIndex),
						renderPassData.xCoords.get(hitTestInfo.pointSeriesIndex));
			} else {
				xyCoordinate.set(renderPassData.xCoords.get(hitTestInfo.pointSeriesIndex),
						renderPassData.yCoords.get(hitTestInfo.pointSeriesIndex));
			}
		}
	}

	@Override
	public void clear() {
		super.clear();
		// Nulls the values so a stale point is not shown after a miss.
		xValue = null;
		yValue = null;
	}

	/**
	 * Gets xValue formatted as cursor text by the X axis.
	 */
	public final String getFormattedXValue() {
		return formatXCursorValue(xValue);
	}

	/**
	 * Gets yValue formatted as cursor text by the Y axis.
	 */
	public final String getFormattedYValue() {
		return formatYCursorValue(yValue);
	}

}
