/*
 * Label provider for category date axes, where axis values are bar indexes, not dates. update
 * first takes the X values and math of the first renderable series on the same X axis, then
 * derives the bar time frame through the subclass. Only after that does it run the formatter
 * update, which can read getBarTimeFrame, as TradeChartAxisLabelFormatter does. Formatting and the
 * public transforms map an index to the X value stored at that position, or map a date back to an
 * index by searching those values.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.model.dataSeries.IXDataSeriesValues;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.axes.ICategoryDateAxis;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.core.common.Predicate;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.ListUtil;
import com.ixvevio.core.utility.NumberUtil;
import com.ixvevio.data.model.ISmartList;
import com.ixvevio.data.numerics.SearchMode;
import com.ixvevio.data.numerics.math.IMath;

import java.util.Date;
import java.util.Objects;

public abstract class CategoryLabelProviderBase extends FormatterLabelProviderBase<ICategoryDateAxis> implements ICategoryLabelProvider{
	/**
	 * X values of the source series and their math, kept from the last update that found a
	 * matching series.
	 */
	private ISmartList values;
	private IMath math;
	private double barTimeFrame;

	protected CategoryLabelProviderBase(ILabelFormatter<ICategoryDateAxis> labelFormatter) {
		super(labelFormatter);
	}

	public final double getBarTimeFrame() {
		return this.barTimeFrame;
	}

	/**
	 * The order matters: updateBarTimeFrame needs the values just read, and super.update formats
	 * the tick labels with them.
	 */
	public void update() {
		this.updateDataSource(this.axis);
		this.barTimeFrame = this.updateBarTimeFrame(this.axis, this.values, this.math);
		super.update();
	}

	private void updateDataSource(ICategoryDateAxis axis) {
		IIxveVioSurface surface = axis.getParentSurface();
		// When there is no surface, no series list, no matching series or no data series, values
		// and math keep whatever an earlier update set.
		if (surface != null && surface.getRenderableSeries() != null) {
			final String axisId = axis.getAxisId();
			IRenderableSeries series = ListUtil.firstOrDefault(surface.getRenderableSeries(), new Predicate<IRenderableSeries>() {
				public boolean select(IRenderableSeries item) {
					return this.isOnSameXAxis(item);
				}

				public boolean isOnSameXAxis(IRenderableSeries series) {
					return Objects.equals(series.getXAxisId(), axisId);
				}
			});
			if (series != null && series.getDataSeries() != null) {
				// The data series is cast to IXDataSeriesValues, so it must implement that type.
				IXDataSeriesValues dataSeries = (IXDataSeriesValues)series.getDataSeries();
				this.values = dataSeries.getXValues();
				this.math = dataSeries.getXMath();
			}
		}
	}

	/**
	 * The input is a bar index: 3.9 truncates to bar 3, and the formatter then renders the X value
	 * stored there.
	 */
	public String formatLabel(Comparable inputValue) {
		int itemIndex = (int)ComparableUtil.toDouble(inputValue);
		double dataValue = this.transformIndexToDataAt(itemIndex);
		inputValue = dataValue;
		return super.formatLabel((Comparable)inputValue);
	}

	public String formatCursorLabel(Comparable inputValue) {
		int itemIndex = (int)ComparableUtil.toDouble(inputValue);
		double dataValue = this.transformIndexToDataAt(itemIndex);
		inputValue = dataValue;
		return super.formatCursorLabel((Comparable)inputValue);
	}

	/**
	 * The date's milliseconds go through math.fromDouble to the X value type, and that value is
	 * searched with SearchMode.Nearest.
	 */
	public final int transformDataToIndex(Date dataValue) {
		double value = (double)dataValue.getTime();
		return this.transformDataToIndexInternal(value, SearchMode.Nearest, this.values, this.math);
	}

	protected <T extends Comparable<T>> int transformDataToIndexInternal(double dataValue, SearchMode searchMode, ISmartList<T> values, IMath<T> math) {
		T realDataValue = math.fromDouble(dataValue);
		return values.findIndex(realDataValue, searchMode);
	}

	public final int transformDataToIndex(Date dataValue, SearchMode searchMode) {
		double value = (double)dataValue.getTime();
		return this.transformDataToIndexInternal(value, searchMode, this.values, this.math);
	}

	public final Date transformIndexToData(int index) {
		double value = this.transformIndexToDataAt(index);
		return new Date((long)value);
	}

	private double transformIndexToDataAt(int index) {
		return this.transformIndexToDataInternal(index, this.values, this.math);
	}

	/**
	 * NumberUtil.constrain bounds the index to 0 through size minus 1, so index 120 with 100
	 * values reads value 99.
	 */
	protected <T extends Comparable<T>> double transformIndexToDataInternal(int index, ISmartList<T> values, IMath<T> math) {
		// Without data there is no item to read, so the index itself is returned.
		if (values == null || math == null || values.size() == 0) {
			return index;
		}
		index = NumberUtil.constrain(index, 0, values.size() - 1);
		T value = values.get(index);
		return math.toDouble(value);
	}

	/**
	 * Subclasses return the time one bar covers, which getBarTimeFrame then reports; values and
	 * math can be null here when no series has matched yet.
	 */
	protected abstract <T extends Comparable<T>> double updateBarTimeFrame(ICategoryDateAxis axis, ISmartList<T> values, IMath<T> math);
}
