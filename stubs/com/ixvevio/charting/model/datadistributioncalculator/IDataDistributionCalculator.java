// Stand-in for the charting library's IDataDistributionCalculator (com.ixvevio, outside this tree):
// keeps track of whether a series' X values are sorted and evenly spaced as values are added.
package com.ixvevio.charting.model.datadistributioncalculator;

import com.ixvevio.core.model.IValues;
import com.ixvevio.data.model.ISciList;

public interface IDataDistributionCalculator<TX extends Comparable<TX>> {
    boolean isDataSortedAscending();

    boolean isDataEvenlySpaced();

    void onAppendValue(ISciList<TX> ordinalValues, TX value, boolean acceptsUnsortedData);

    void onAppendValues(ISciList<TX> ordinalValues, int startIndex, Iterable<TX> values, boolean acceptsUnsortedData);

    void onAppendValues(ISciList<TX> ordinalValues, int startIndex, TX[] values, boolean acceptsUnsortedData);

    void onAppendValues(ISciList<TX> ordinalValues, int startIndex, IValues<TX> values, boolean acceptsUnsortedData);

    void onInsertValue(ISciList<TX> ordinalValues, int index, TX value, boolean acceptsUnsortedData);

    void onInsertValues(ISciList<TX> ordinalValues, int startIndex, int count, Iterable<TX> values, boolean acceptsUnsortedData);

    void onInsertValues(ISciList<TX> ordinalValues, int startIndex, int count, TX[] values, boolean acceptsUnsortedData);

    void onInsertValues(ISciList<TX> ordinalValues, int startIndex, int count, IValues<TX> values, boolean acceptsUnsortedData);

    void onUpdateValue(ISciList<TX> ordinalValues, int index, TX value, boolean acceptsUnsortedData);

    void onUpdateValues(ISciList<TX> ordinalValues, int startIndex, int count, Iterable<TX> values, boolean acceptsUnsortedData);

    void onUpdateValues(ISciList<TX> ordinalValues, int startIndex, int count, TX[] values, boolean acceptsUnsortedData);

    void onUpdateValues(ISciList<TX> ordinalValues, int startIndex, int count, IValues<TX> values, boolean acceptsUnsortedData);

    void updateDataDistributionFlagsWhenRemovedValues();
}
