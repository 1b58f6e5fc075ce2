// Stand-in for the charting library's ProjectionCollection (com.ixvevio, outside this tree): keeps
// one projected item for each item of a source collection, made by a function, and follows the
// source's changes.
package com.ixvevio.core.observable;

import com.ixvevio.core.common.Func1;

import java.util.ArrayList;
import java.util.List;

public class ProjectionCollection<TResult, TSource> extends ObservableCollection<TResult> {
    private final Func1<TSource, TResult> projection;
    private final List<TSource> sources = new ArrayList<>();
    private ObservableCollection<TSource> sourceCollection;

    private final ICollectionObserver<TSource> sourceObserver = new ICollectionObserver<TSource>() {
        @Override
        public void onCollectionChanged(ObservableCollection<TSource> sender, CollectionChangedEventArgs<TSource> args) {
            for (TSource item : args.getOldItems()) {
                final int index = sources.indexOf(item);
                if (index >= 0) {
                    sources.remove(index);
                    remove(index);
                }
            }
            for (TSource item : args.getNewItems()) {
                sources.add(item);
                add(projection.func(item));
            }
        }
    };

    public ProjectionCollection(Func1<TSource, TResult> projection) {
        this.projection = projection;
    }

    public void setSourceCollection(ObservableCollection<TSource> source) {
        if (sourceCollection != null) {
            sourceCollection.removeObserver(sourceObserver);
        }
        sources.clear();
        clear();
        sourceCollection = source;
        if (source != null) {
            for (TSource item : source) {
                sources.add(item);
                add(projection.func(item));
            }
            source.addObserver(sourceObserver);
        }
    }
}
