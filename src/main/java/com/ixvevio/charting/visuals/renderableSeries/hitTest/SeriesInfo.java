package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import android.graphics.Color;
import android.graphics.PointF;

import com.ixvevio.charting.model.dataSeries.DataSeriesType;
import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.drawing.common.PenStyle;

/**
 * Provides the results of a {@link HitTestInfo} based on the rendered values on the IxveVioSurface.
 */
public class SeriesInfo<T extends IRenderableSeries> implements IHitTestInfoUpdatable {

	/**
	 * The series name represented by the active {@link HitTestInfo}.
	 */
	public String seriesName;

	/**
	 * The {@link DataSeriesType} represented by the active {@link HitTestInfo}.
	 */
	public DataSeriesType dataSeriesType;

	/**
	 * The series color represented by the active {@link HitTestInfo}.
	 */
	public int seriesColor;

	/**
	 * The xy-coordinate used to position the {@link SeriesInfo}'s data.
	 */
	public final PointF xyCoordinate = new PointF();

	/**
	 * True if current hittest point occurred on or nearby one of the datapoints of the series
	 */
	public boolean isHit;

	/**
	 * Whether the current hit test has taken place within the data bounds of the series.
	 */
	public boolean isWithinDataBounds;

	/**
	 * The datapoint index of the series represented by the active {@link HitTestInfo}.
	 */
	public int dataSeriesIndex = -1;

	/**
	 * The {@link IRenderableSeries} represented by the active {@link HitTestInfo}.
	 */
	public final T renderableSeries;

	/**
	 * Nothing is filled in until update or clear runs.
	 */
	public SeriesInfo(final T renderableSeries) {
		this.renderableSeries = renderableSeries;
		isHit = false;
	}

	/**
	 * Indicates whether the series is being rendered in the current chart.
	 */
	public final boolean isVisible() {
		return renderableSeries.getIsVisible();
	}

	@Override
	public void clear() {
		// NaN coordinates mark that no position is available.
		xyCoordinate.set(Float.NaN, Float.NaN);
		// As an ARGB int this has zero alpha, unlike the opaque Color.WHITE used by update.
		seriesColor = 0xFFFFFF;
		seriesName = null;
		dataSeriesType = null;
		dataSeriesIndex = -1;
		isHit = false;
		isWithinDataBounds = false;
	}

	/**
	 * Refreshes only series-level fields (color, name, type), not the hit fields.
	 */
	public void update() {
		final PenStyle strokeStyle = renderableSeries.getStrokeStyle();

		if (strokeStyle != null) {
			seriesColor = strokeStyle.color;
		} else {
			seriesColor = Color.WHITE;
		}

		final IDataSeries dataSeries = renderableSeries.getDataSeries();

		if (dataSeries != null) {
			seriesName = dataSeries.getSeriesName();
			dataSeriesType = dataSeries.getDataSeriesType();
		} else {
			seriesName = null;
			dataSeriesType = null;
		}
	}

	@Override
	public void update(final HitTestInfo hitTestInfo, final boolean forceUpdate) {
		// Series fields are refreshed first, then the hit fields are copied. Subclasses call this
		// before reading dataSeriesIndex.
		update();

		this.dataSeriesIndex = hitTestInfo.dataSeriesIndex;
		this.isHit = hitTestInfo.isHit;
		this.isWithinDataBounds = hitTestInfo.isWithinDataBounds;
	}

	@Override
	public final IRenderableSeries getRenderableSeries() {
		return renderableSeries;
	}

	/**
	 * Formatting follows the series' own axes, so the text matches that axis' cursor format.
	 */
	protected final String formatXCursorValue(final Comparable<?> value) {
		return renderableSeries.getXAxis().formatCursorText(value);
	}

	protected final String formatYCursorValue(final Comparable<?> value) {
		return renderableSeries.getYAxis().formatCursorText(value);
	}
}
