/*
 * Builds each fragment's view in onCreateView and undoes its EventBus registration and bindings in
 * onDestroyView. rootView stays set for subclasses once it is inflated. Registration is decided by
 * reflection, because EventBus refuses a class that has no @Subscribe method.
 */
package com.ixmedor.app.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Template of every fragment, parallel to BaseActivity: inflates getLayoutId() into rootView,
 * binds the views, hands over the arguments, then lets the subclass set up its views, listeners
 * and data. The subclasses name these hooks in several ways; each is called once, in this order.
 * A fragment with @Subscribe methods is on EventBus while its view lives.
 */
public abstract class BaseFragment extends RxFragment {

    /**
     * Set in onCreateView before any hook runs, so every hook can look up views in it.
     */
    protected View rootView;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The isRegistered check avoids a second register, which EventBus rejects, when the view
        // is created again.
        if (hasSubscribers() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        handleArguments(getArguments());
        initView();
        initViews();
        setupViews();
        initListener();
        initListeners();
        setListeners();
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unregistered together with the view, so events stop while the fragment has no views; the
        // next onCreateView registers it again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    private boolean hasSubscribers() {
        // Walks from the runtime class up to, but not including, BaseFragment. getDeclaredMethods
        // covers private methods but not inherited ones, hence the walk.
        for (Class<?> type = getClass(); type != BaseFragment.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The same as bindToLifecycle().
     */
    public final <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    protected abstract int getLayoutId();

    protected void handleArguments(Bundle arg) {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void setupViews() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void setListeners() {
    }

    protected void initData() {
    }
}
