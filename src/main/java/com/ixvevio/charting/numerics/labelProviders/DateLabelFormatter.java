/*
 * Formats axis values as dates with SimpleDateFormat, using one formatter for tick labels and one
 * for the cursor. update loads the axis patterns into both; until it runs, both use "dd MMM yyyy"
 * in the default locale captured at construction.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateLabelFormatter implements ILabelFormatter<IAxis> {
	private final SimpleDateFormat textFormatter = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
	private final SimpleDateFormat cursorFormatter = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

	/**
	 * A null or empty text pattern falls back to "dd MMM yyyy", and an empty cursor pattern reuses
	 * the text pattern, so a single axis pattern styles both.
	 */
	public void update(IAxis axis) {
		String textFormatting = axis.getTextFormatting();
		String cursorTextFormatting = axis.getCursorTextFormatting();
		if (StringUtil.isNullOrEmpty(textFormatting)) {
			textFormatting = "dd MMM yyyy";
		}

		if (StringUtil.isNullOrEmpty(cursorTextFormatting)) {
			cursorTextFormatting = textFormatting;
		}

		this.textFormatter.applyPattern(textFormatting);
		this.cursorFormatter.applyPattern(cursorTextFormatting);
	}

	/**
	 * Any Comparable is turned into a Date with ComparableUtil.toDate before formatting.
	 */
	public String formatLabel(Comparable inputValue) {
		return this.textFormatter.format(ComparableUtil.toDate(inputValue));
	}

	public String formatCursorLabel(Comparable inputValue) {
		return this.cursorFormatter.format(ComparableUtil.toDate(inputValue));
	}
}
