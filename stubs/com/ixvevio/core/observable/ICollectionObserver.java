// Stand-in for the charting library's ICollectionObserver (com.ixvevio, outside this tree): told of
// each change of an ObservableCollection.
package com.ixvevio.core.observable;

public interface ICollectionObserver<T> {
    void onCollectionChanged(ObservableCollection<T> sender, CollectionChangedEventArgs<T> args) throws Exception;
}
