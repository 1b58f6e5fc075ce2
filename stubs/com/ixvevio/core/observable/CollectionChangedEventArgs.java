// Stand-in for the charting library's CollectionChangedEventArgs (com.ixvevio, outside this tree):
// the items a change added and removed.
package com.ixvevio.core.observable;

import java.util.Collections;
import java.util.List;

public class CollectionChangedEventArgs<T> {
    private final List<T> newItems;
    private final List<T> oldItems;

    public CollectionChangedEventArgs(List<T> newItems, List<T> oldItems) {
        this.newItems = newItems != null ? newItems : Collections.<T>emptyList();
        this.oldItems = oldItems != null ? oldItems : Collections.<T>emptyList();
    }

    public List<T> getNewItems() {
        return newItems;
    }

    public List<T> getOldItems() {
        return oldItems;
    }
}
