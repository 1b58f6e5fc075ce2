// Stand-in for the charting library's ObservableCollection (com.ixvevio, outside this tree): a list
// that tells its observers of every item added or removed.
package com.ixvevio.core.observable;

import com.ixvevio.core.utility.IxveVioDebugLogger;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ObservableCollection<T> extends AbstractList<T> {
    private final ArrayList<T> items = new ArrayList<>();
    private final List<ICollectionObserver<T>> observers = new ArrayList<>();

    public ObservableCollection() {
    }

    public ObservableCollection(Collection<? extends T> items) {
        this.items.addAll(items);
    }

    public void addObserver(ICollectionObserver<T> observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(ICollectionObserver<T> observer) {
        observers.remove(observer);
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, T item) {
        items.add(index, item);
        modCount++;
        notifyObservers(Collections.singletonList(item), null);
    }

    @Override
    public T set(int index, T item) {
        final T old = items.set(index, item);
        notifyObservers(Collections.singletonList(item), Collections.singletonList(old));
        return old;
    }

    @Override
    public T remove(int index) {
        final T old = items.remove(index);
        modCount++;
        notifyObservers(null, Collections.singletonList(old));
        return old;
    }

    @Override
    public void clear() {
        if (!items.isEmpty()) {
            final List<T> old = new ArrayList<>(items);
            items.clear();
            modCount++;
            notifyObservers(null, old);
        }
    }

    protected void notifyObservers(List<T> newItems, List<T> oldItems) {
        final CollectionChangedEventArgs<T> args = new CollectionChangedEventArgs<>(newItems, oldItems);
        for (ICollectionObserver<T> observer : new ArrayList<>(observers)) {
            try {
                observer.onCollectionChanged(this, args);
            } catch (Exception e) {
                IxveVioDebugLogger.instance().handleException(e);
            }
        }
    }
}
