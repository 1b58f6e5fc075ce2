package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.model.dataSeries.IOhlcDataSeriesValues;
import com.ixvevio.charting.visuals.renderableSeries.OhlcRenderableSeriesBase;
import com.ixvevio.charting.visuals.renderableSeries.data.OhlcRenderPassData;

/**
 * SeriesInfo implementation for {@link OhlcRenderableSeriesBase}
 *
 * @param <TX> the type of the X values
 * @param <TY> the type of the O (open), H (high), L (low), C (close) values
 */
public class OhlcSeriesInfo<TX extends Comparable<TX>, TY extends Comparable<TY>> extends
		SeriesInfo<OhlcRenderableSeriesBase<TX, TY, ?>> {

	/**
	 * The x-value represented by the active {@link HitTestInfo}.
	 */
	public TX xValue;
	/**
	 * The open y-value represented by the active {@link HitTestInfo}.
	 */
	public TY openValue;
	/**
	 * The high y-value represented by the active {@link HitTestInfo}.
	 */
	public TY highValue;
	/**
	 * The low y-value represented by the active {@link HitTestInfo}.
	 */
	public TY lowValue;
	/**
	 * The close y-value represented by the active {@link HitTestInfo}.
	 */
	public TY closeValue;

	/**
	 * Wraps an OHLC series so that a hit test can fill its open, high, low and close values.
	 */
	public OhlcSeriesInfo(final OhlcRenderableSeriesBase<TX, TY, ?> renderableSeries) {
		super(renderableSeries);
	}

	@Override
	public void update(final HitTestInfo hitTestInfo, final boolean forceUpdate) {
		// Runs first so that dataSeriesIndex is current before the values are read.
		super.update(hitTestInfo, forceUpdate);
		final IOhlcDataSeriesValues<TX, TY> dataSeries = renderableSeries.getDataSeries();
		// Without a data series the OHLC fields keep whatever they last held.
		if (dataSeries != null) {
			// dataSeriesIndex addresses the data series. pointSeriesIndex addresses the
			// render-pass coordinate arrays.
			xValue = dataSeries.getXValues().get(dataSeriesIndex);
			openValue = dataSeries.getOpenValues().get(dataSeriesIndex);
			highValue = dataSeries.getHighValues().get(dataSeriesIndex);
			lowValue = dataSeries.getLowValues().get(dataSeriesIndex);
			closeValue = dataSeries.getCloseValues().get(dataSeriesIndex);

			// Coordinates come from the latest render pass, so they match what is on screen.
			final OhlcRenderPassData renderPassData = renderableSeries.getCurrentRenderPassData();

			// The anchor sits on the close coordinate. A vertical chart swaps the screen x and y.
			if (renderPassData.isVerticalChart()) {
				xyCoordinate.set(renderPassData.closeCoords.get(hitTestInfo.pointSeriesIndex),
						renderPassData.xCoords.get(hitTestInfo.pointSeriesIndex));
			} else {
				xyCoordinate.set(renderPassData.xCoords.get(hitTestInfo.pointSeriesIndex),
						renderPassData.closeCoords.get(hitTestInfo.pointSeriesIndex));
			}
		}
	}

	@Override
	public void clear() {
		super.clear();
		// Nulls the OHLC values so a stale point is not shown after a miss.
		xValue = null;
		openValue = null;
		highValue = null;
		lowValue = null;
		closeValue = null;
	}

	/**
	 * Gets {@link #xValue} formatted as cursor text by the X axis.
	 */
	public final String getFormattedXValue() {
		return formatXCursorValue(xValue);
	}

	/**
	 * Gets {@link #openValue} formatted as cursor text by the Y axis.
	 */
	public final String getFormattedOpenValue() {
		return formatYCursorValue(openValue);
	}

	/**
	 * Gets {@link #highValue} formatted as cursor text by the Y axis.
	 */
	public final String getFormattedHighValue() {
		return formatYCursorValue(highValue);
	}

	/**
	 * Gets {@link #lowValue} formatted as cursor text by the Y axis.
	 */
	public final String getFormattedLowValue() {
		return formatYCursorValue(lowValue);
	}

	/**
	 * Gets {@link #closeValue} formatted as cursor text by the Y axis.
	 */
	public final String getFormattedCloseValue() {
		return formatYCursorValue(closeValue);
	}
}
