package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.model.dataSeries.IUniformHeatmapDataSeriesValues;
import com.ixvevio.charting.visuals.renderableSeries.FastUniformHeatmapRenderableSeries;

/**
 * Heatmap hit results carry a flat cell index, which this splits back into x and y grid indices.
 */
public class UniformHeatmapSeriesInfo<TX extends Comparable<TX>,
		TY extends Comparable<TY>,
		TZ extends Comparable<TZ>>
		extends SeriesInfo<FastUniformHeatmapRenderableSeries<TX, TY, TZ>> {

	/**
	 * The x-value represented by the active {@link HitTestInfo}.
	 */
	public TX xValue;

	/**
	 * The y-value represented by the active {@link HitTestInfo}.
	 */
	public TY yValue;

	/**
	 * The z-value represented by the active {@link HitTestInfo}.
	 */
	public TZ zValue;

	/**
	 * The index of the original x-value represented by the active {@link HitTestInfo}.
	 */
	public int xIndex = -1;

	/**
	 * The index of the original y-value represented by the active {@link HitTestInfo}.
	 */
	public int yIndex = -1;

	public UniformHeatmapSeriesInfo(final FastUniformHeatmapRenderableSeries<TX, TY, TZ> renderableSeries) {
		super(renderableSeries);
	}

	@Override
	public void update(final HitTestInfo hitTestInfo, final boolean forceUpdate) {
		// Runs first so that dataSeriesIndex holds the flat cell index before it is split.
		super.update(hitTestInfo, forceUpdate);
		final IUniformHeatmapDataSeriesValues<TX, TY, TZ> dataSeries = renderableSeries.getDataSeries();

		if (dataSeries != null) {
			// The data series splits the flat index. z is then looked up by both grid indices.
			xIndex = dataSeries.getXIndex(dataSeriesIndex);
			xValue = dataSeries.getXValueAt(xIndex);
			yIndex = dataSeries.getYIndex(dataSeriesIndex);
			yValue = dataSeries.getYValueAt(yIndex);
			zValue = dataSeries.getZValueAt(xIndex, yIndex);

			// The anchor is the touch point itself. Heatmap results carry -1 as the point index,
			// so no render-pass coordinate is read.
			xyCoordinate.set(hitTestInfo.hitTestPoint);
		}
	}

	@Override
	public void clear() {
		super.clear();
		xValue = null;
		yValue = null;
		zValue = null;
		// -1 marks that no cell is selected.
		xIndex = yIndex = -1;
	}

	/**
	 * Gets {@link #xValue} formatted as cursor text by the X axis.
	 */
	public final String getFormattedXValue() {
		return formatXCursorValue(xValue);
	}

	/**
	 * Gets {@link #yValue} formatted as cursor text by the Y axis.
	 */
	public final String getFormattedYValue() {
		return formatYCursorValue(yValue);
	}
}
