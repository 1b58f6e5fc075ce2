/*
 * Formats axis values as numbers with DecimalFormat, using one instance for tick labels and one
 * for the cursor, with patterns set by update.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.StringUtil;

import java.text.DecimalFormat;

public class NumericLabelFormatter implements ILabelFormatter<IAxis> {
	private final DecimalFormat textFormatter = new DecimalFormat();
	private final DecimalFormat cursorFormatter = new DecimalFormat();

	public void update(IAxis axis) {
		String textFormatting = axis.getTextFormatting();
		String cursorTextFormatting = axis.getCursorTextFormatting();
		// The fallback "0.###" keeps up to three decimals and drops trailing zeros, so 3.0 shows
		// as "3" and 1.23456 shows as "1.235".
		if (StringUtil.isNullOrEmpty(textFormatting)) {
			textFormatting = "0.###";
		}

		if (StringUtil.isNullOrEmpty(cursorTextFormatting)) {
			cursorTextFormatting = textFormatting;
		}

		this.textFormatter.applyPattern(textFormatting);
		this.cursorFormatter.applyPattern(cursorTextFormatting);
	}

	public String formatLabel(Comparable inputValue) {
		return this.textFormatter.format(ComparableUtil.toDouble(inputValue));
	}

	public String formatCursorLabel(Comparable inputValue) {
		return this.cursorFormatter.format(ComparableUtil.toDouble(inputValue));
	}
}
