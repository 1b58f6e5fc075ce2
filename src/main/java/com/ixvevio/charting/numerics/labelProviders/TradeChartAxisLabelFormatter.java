/*
 * Picks date formats for tick labels and the cursor on a category date axis, based on how much
 * time the visible bars span. update reads the visible index range, turns its ends into dates
 * through the axis's category label provider and sets a format level. formatLabel and
 * formatCursorLabel map that level, and for the day level the day of the month, to one of four
 * shared static patterns. A custom cursor pattern on the axis replaces the level-based cursor
 * choice.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.ICategoryDateAxis;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.DateIntervalUtil;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.NumberUtil;
import com.ixvevio.core.utility.StringUtil;
import com.ixvevio.data.model.DateRange;
import com.ixvevio.data.model.DoubleRange;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TradeChartAxisLabelFormatter implements ILabelFormatter<ICategoryDateAxis> {
	/**
	 * Static and shared by all instances, so each use locks the array; in both arrays, index 0 is
	 * the year level, 1 the month, 2 the day and 3 the time of day.
	 */
	private static final SimpleDateFormat[] cursorFormats = new SimpleDateFormat[]{new SimpleDateFormat("MMM yyy", Locale.getDefault()), new SimpleDateFormat("yyy MMM", Locale.getDefault()), new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()), new SimpleDateFormat("dd MMM HH:mm", Locale.getDefault())};
	private static final SimpleDateFormat[] labelFormats = new SimpleDateFormat[]{new SimpleDateFormat("yyyy", Locale.getDefault()), new SimpleDateFormat("MMM", Locale.getDefault()), new SimpleDateFormat("dd MMM", Locale.getDefault()), new SimpleDateFormat("HH:mm", Locale.getDefault())};
	private boolean hasCursorFormat;
	/**
	 * 3 selects time of day, 0 selects years, and -1 marks the day level, which getFormatIndex
	 * resolves.
	 */
	private int formatLevel;
	private final SimpleDateFormat cursorFormatter = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

	public TradeChartAxisLabelFormatter() {
	}

	public void update(ICategoryDateAxis axis) {
		this.formatLevel = 3;
		ICategoryLabelProvider provider = (ICategoryLabelProvider) Guard.instanceOfAndNotNull(axis.getLabelProvider(), ICategoryLabelProvider.class);
		DoubleRange range = (DoubleRange)Guard.instanceOfAndNotNull(axis.getVisibleRange(),DoubleRange.class);
		// The visible range is in bar indexes: min is floored, max is ceiled and both are bounded
		// to 0 through Integer.MAX_VALUE before the int cast, so 10.3 to 40.7 reads bars 10 and
		// 41.
		DateRange dateRange = new DateRange(ComparableUtil.toDate(provider.transformIndexToData((int)NumberUtil.constrain(Math.floor(range.getMin()), 0.0, 2.147483647E9))), ComparableUtil.toDate(provider.transformIndexToData((int)NumberUtil.constrain(Math.ceil(range.getMax()), 0.0, 2.147483647E9))));
		if (dateRange.getIsDefined()) {
			long diff = dateRange.getDiff().getTime();
			// A span over two years shows years; a span over 14 days, or bars of one day or
			// longer, shows days; anything else keeps the time of day.
			if (diff > DateIntervalUtil.fromYears(2.0)) {
				this.formatLevel = 0;
			} else if (diff > DateIntervalUtil.fromDays(14.0) || provider.getBarTimeFrame() >= DateIntervalUtil.fromDays(1.0)) {
				this.formatLevel = -1;
			}
		}

		String cursorTextFormatting = axis.getCursorTextFormatting();
		// With no cursor pattern on the axis, the cursor uses the level-based cursor formats.
		this.hasCursorFormat = !StringUtil.isNullOrEmpty(cursorTextFormatting);
		if (this.hasCursorFormat) {
			this.cursorFormatter.applyPattern(cursorTextFormatting);
		}

	}

	public String formatLabel(Comparable inputValue) {
		Date date = ComparableUtil.toDate(inputValue);
		int index = this.getFormatIndex(date, false);
		synchronized (labelFormats) {
			return labelFormats[index].format(date);
		}
	}

	public String formatCursorLabel(Comparable inputValue) {
		Date date = ComparableUtil.toDate(inputValue);
		String label;
		if (this.hasCursorFormat) {
			label = this.cursorFormatter.format(inputValue);
		} else {
			int index = this.getFormatIndex(date, false);
			synchronized (cursorFormats) {
				label = cursorFormats[index].format(date);
			}
		}

		return label;
	}

	/**
	 * Both callers pass useLabelFormatter as false, so the first-of-month change applies to labels
	 * and cursor alike; Date.getDate gives the day of the month in the default time zone.
	 */
	private int getFormatIndex(Date date, boolean useLabelFormatter) {
		int index = this.formatLevel;
		// day level: the first day of a month shows the month instead
		if (index < 0) {
			index = 2;
			if (date.getDate() == 1 && !useLabelFormatter) {
				return 1;
			}
		}
		return index;
	}
}
