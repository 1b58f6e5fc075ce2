/*
 * Base for dialog fragments. Unlike the other bases, it never registers on EventBus, and all its
 * hooks run inside onCreateView, before the view is handed back.
 */
package com.ixmedor.app.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Template of a dialog fragment: inflates getLayoutId(), binds the views, then readArguments(),
 * bindData() and setListeners().
 */
public abstract class BaseDialogFragment extends RxDialogFragment {

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Arguments are read before bindData, so the data step can use them.
        readArguments();
        bindData();
        setListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared after unbinding, so a second onDestroyView does not unbind again, which
            // ButterKnife rejects.
            unbinder = null;
        }
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    protected void readArguments() {
    }

    protected void bindData() {
    }

    protected void setListeners() {
    }
}
