// Stand-in for the charting library's ISmartList (com.ixvevio, outside this tree): a list that can
// search its values.
package com.ixvevio.data.model;

import com.ixvevio.data.numerics.SearchMode;

import java.util.List;

public interface ISmartList<T> extends List<T> {
    int findIndex(T value, SearchMode searchMode);
}
