// Stand-in for the charting library's ISciList (com.ixvevio, outside this tree): a column of data
// series values.
package com.ixvevio.data.model;

import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.IValues;
import com.ixvevio.core.model.IntegerValues;

public interface ISciList<T> extends ISmartList<T> {
    void addRange(Iterable<T> values);

    void addRange(T[] values);

    void addRange(IValues<T> values);

    void addRange(int index, Iterable<T> values);

    void addRange(int index, T[] values);

    void addRange(int index, IValues<T> values);

    void setRange(int index, Iterable<T> values);

    void setRange(int index, T[] values);

    void setRange(int index, IValues<T> values);

    /**
     * Removes count values from startIndex on.
     */
    void removeRange(int startIndex, int count);

    void setSize(int size);

    T getMinimum();

    T getMaximum();

    void getMinMax(int startIndex, int endIndex, IRange range);

    void getMinMaxPositive(int startIndex, int endIndex, IRange range);

    /**
     * Puts the values at the given indices, as doubles, into values.
     */
    void getDoubleValues(DoubleValues values, IntegerValues indices);
}
