/*
 * Base label provider that keeps the formatted text of the axis's current major ticks.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.numerics.AxisProviderBase;
import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.core.model.DoubleValues;

import java.util.ArrayList;
import java.util.List;

public abstract class LabelProviderBase<T extends IAxisCore> extends AxisProviderBase<T> implements ILabelProvider<T> {
	protected final ArrayList<String> formattedTickLabels = new ArrayList();

	/**
	 * Returns the live list rather than a copy, so its contents change on the next update.
	 */
	public final List<String> getFormattedTickLabels() {
		return this.formattedTickLabels;
	}

	/**
	 * Clears the list, then adds one label per major tick in tick order, reading only the first
	 * size() items of the backing array; needs an attached axis with a tick provider.
	 */
	protected static void updateFormattedTickLabelsFor(LabelProviderBase<?> labelProvider) {
		labelProvider.formattedTickLabels.clear();
		DoubleValues majorTicks = labelProvider.axis.getTickProvider().getTicks().getMajorTicks();
		int len = majorTicks.size();
		double[] values = majorTicks.getItemsArray();

		for(int i = 0; i < len; ++i) {
			String label = labelProvider.formatLabel(values[i]);
			labelProvider.formattedTickLabels.add(label);
		}

	}
}
