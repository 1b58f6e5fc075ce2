/*
 * A LinearLayout whose children are managed through an observable collection of views instead of
 * direct addView calls. The add, remove and clear methods only change that collection, and an
 * observer registered with this container at construction receives those changes. Hit testing,
 * bounds and point translation are delegated to ViewUtil with this view as the subject, and
 * getView returns the container itself.
 */
package com.ixvevio.charting.visuals.layout;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvevio.core.framework.IHitTestable;
import com.ixvevio.core.framework.IViewContainer;
import com.ixvevio.core.observable.ObservableCollection;
import com.ixvevio.core.utility.ListUtil;
import com.ixvevio.core.utility.ViewUtil;

public class LinearViewContainer extends LinearLayout implements IViewContainer {
    /**
     * Each constructor creates this before it calls initObservers, because the observer is
     * registered on it; every child change made through this class goes through it.
     */
    private final ObservableCollection<View> views;

    public LinearViewContainer(final Context context) {
        super(context);
        views = new ObservableCollection<>();
        initObservers();
    }

    public LinearViewContainer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        views = new ObservableCollection<>();
        initObservers();
    }

    public LinearViewContainer(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        views = new ObservableCollection<>();
        initObservers();
    }

    // keeps the child views of this container in sync with the observed collection
    private void initObservers() {
        // Each constructor calls this exactly once, after creating the collection, so each
        // instance registers one observer.
        views.addObserver(new ViewCollectionObserver(this));
    }

    @Override
    public final void clear() {
        views.clear();
    }

    @Override
    public final void safeAdd(final View child) {
        ListUtil.safeAdd(views, child);
    }

    @Override
    public final void safeAdd(final View child, final ViewGroup.LayoutParams params) {
        // Layout params are set before the child enters the collection, so they are already in
        // place when the observer sees the addition.
        child.setLayoutParams(params);
        ListUtil.safeAdd(views, child);
    }

    @Override
    public final void safeRemove(final View child) {
        // Removal goes straight to the collection, while both adds go through ListUtil.safeAdd.
        views.remove(child);
    }

    @Override
    public final boolean isPointWithinBounds(final float x, final float y, final IHitTestable relativeTo) {
        return ViewUtil.isPointWithinBounds(this, x, y, relativeTo);
    }

    @Override
    public final boolean isPointWithinBounds(final float x, final float y) {
        return ViewUtil.isPointWithinBounds(this, x, y);
    }

    @Override
    public final boolean getBoundsRelativeTo(final Rect bounds, final IHitTestable relativeTo) {
        return ViewUtil.getBoundsRelativeTo(this, relativeTo, bounds);
    }

    @Override
    public final boolean getBoundsRelativeTo(final RectF bounds, final IHitTestable relativeTo) {
        return ViewUtil.getBoundsRelativeTo(this, relativeTo, bounds);
    }

    @Override
    public final boolean translatePoint(final PointF point, final IHitTestable relativeTo) {
        return ViewUtil.translatePoint(this, point, relativeTo);
    }

    @Override
    @NonNull
    public final View getView() {
        return this;
    }
}
