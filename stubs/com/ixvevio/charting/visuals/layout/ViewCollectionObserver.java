// Stand-in for the charting library's ViewCollectionObserver (com.ixvevio, outside this tree):
// keeps the children of a LinearViewContainer in step with its observed collection of views.
package com.ixvevio.charting.visuals.layout;

import android.view.View;

import com.ixvevio.core.observable.CollectionChangedEventArgs;
import com.ixvevio.core.observable.ICollectionObserver;
import com.ixvevio.core.observable.ObservableCollection;

class ViewCollectionObserver implements ICollectionObserver<View> {
    private final LinearViewContainer container;

    ViewCollectionObserver(LinearViewContainer container) {
        this.container = container;
    }

    @Override
    public void onCollectionChanged(ObservableCollection<View> sender, CollectionChangedEventArgs<View> args) {
        for (View view : args.getOldItems()) {
            container.removeView(view);
        }
        for (View view : args.getNewItems()) {
            if (view.getParent() == null) {
                container.addView(view);
            }
        }
    }
}
