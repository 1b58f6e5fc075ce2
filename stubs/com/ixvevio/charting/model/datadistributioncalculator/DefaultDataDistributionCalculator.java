// Stand-in for the charting library's DefaultDataDistributionCalculator (com.ixvevio, outside this
// tree): works the flags out from the X values after every change.
package com.ixvevio.charting.model.datadistributioncalculator;

import com.ixvevio.core.model.IValues;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.data.model.ISciList;

public class DefaultDataDistributionCalculator<TX extends Comparable<TX>> extends BaseDataDistributionCalculator<TX> {
    private void recompute(ISciList<TX> values) {
        boolean sorted = true;
        boolean even = true;
        final int count = values.size();
        final double step = count > 1 ? ComparableUtil.toDouble(values.get(1)) - ComparableUtil.toDouble(values.get(0)) : 0;
        for (int i = 1; i < count; i++) {
            final double previous = ComparableUtil.toDouble(values.get(i - 1));
            final double current = ComparableUtil.toDouble(values.get(i));
            sorted &= current >= previous;
            even &= Math.abs((current - previous) - step) <= Math.abs(step) * 1e-6;
        }
        dataSortedAscending = sorted;
        dataEvenlySpaced = even;
    }

    @Override
    public void onAppendValue(ISciList<TX> ordinalValues, TX value, boolean acceptsUnsortedData) {
        recompute(ordinalValues);
    }

    @Override
    public void onAppendValues(ISciList<TX> ordinalValues, int startIndex, Iterable<TX> values, boolean acceptsUnsortedData) {
        recompute(ordinalValues);
    }

    @Override
    public void onAppendValues(ISciList<TX> ordinalValues, int startIndex, TX[] values, boolean acceptsUnsortedData) {
        recompute(ordinalValues);
    }

    @Override
    public void onAppendValues(ISciList<TX> ordinalValues, int startIndex, IValues<TX> values, boolean acceptsUnsortedData) {
        recompute(ordinalValues);
    }

    @Override
    public void onInsertValue(ISciList<TX> ordinalValues, int index, TX value, boolean acceptsUnsortedData) {
        recompute(ordinalValues);
    }

    @Override
    public void onInsertValues(ISciList<TX> ordinalValues, int startIndex, int count, Iterable<TX> values, boolean acceptsUnsortedData) {
        recompute(ordinalValues);
    }

    @Override
    public void onInsertValues(ISciList<TX> ordinalValues, int startIndex, int count, TX[] values, boolean acceptsUnsortedData) {
        recompute(ordinalValues);
    }

    @Override
    public void onInsertValues(ISciList<TX> ordinalValues, int startIndex, int count, IValues<TX> values, boolean acceptsUnsortedData) {
        recompute(ordinalValues);
    }

    @Override
    public void onUpdateValue(ISciList<TX> ordinalValues, int index, TX value, boolean acceptsUnsortedData) {
        recompute(ordinalValues);
    }

    @Override
    public void onUpdateValues(ISciList<TX> ordinalValues, int startIndex, int count, Iterable<TX> values, boolean acceptsUnsortedData) {
        recompute(ordinalValues);
    }

    @Override
    public void onUpdateValues(ISciList<TX> ordinalValues, int startIndex, int count, TX[] values, boolean acceptsUnsortedData) {
        recompute(ordinalValues);
    }

    @Override
    public void onUpdateValues(ISciList<TX> ordinalValues, int startIndex, int count, IValues<TX> values, boolean acceptsUnsortedData) {
        recompute(ordinalValues);
    }
}
