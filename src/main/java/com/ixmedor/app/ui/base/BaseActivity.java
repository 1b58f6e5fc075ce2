/*
 * Fixes the startup order of every screen in onCreate and undoes its EventBus registration and
 * view bindings in onDestroy. Subclasses supply getLayoutId() and override only the empty hooks
 * they need. The navigate helpers start another activity from a given activity, with an optional
 * bundle of extras.
 */
package com.ixmedor.app.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixmedor.app.bean.RefreshData;
import com.ixvevio.builders.IxveVioBuilder;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Template of every screen: sets the layout, binds the views, hands over the intent, then lets the
 * subclass set up its views and listeners. Registered on EventBus while it lives, so that the
 * subclasses' @Subscribe methods and RefreshData posts reach it.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /** Builds the charts' data series, axes and series (SSEActivity). */
    protected IxveVioBuilder ixveVioBuilder;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before setContentView, so every hook below can use it.
        ixveVioBuilder = new IxveVioBuilder(this);
        setContentView(getLayoutId());
        // ButterKnife needs the content view in place, so binding must follow setContentView.
        unbinder = ButterKnife.bind(this);
        // Registration cannot fail for lack of subscribers, because this class itself declares
        // onRefreshData with @Subscribe; it happens before any hook runs.
        EventBus.getDefault().register(this);
        handleIntent(getIntent());
        // handleIntent and parseIntent receive the same intent, and the two spellings initViews
        // and initviews below are each called exactly once.
        parseIntent(getIntent());
        initViews();
        initviews();
        // the data's adapters come first: PickerNumActivity's listeners are set on them
        initData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected void handleIntent(Intent data) {
    }

    protected void parseIntent(Intent intent) {
    }

    protected void initViews() {
    }

    protected void initviews() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    /** Posted by the screens that change the user's data; overridden where a screen shows it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(RefreshData data) {
    }

    public void navigateTo(Activity from, Class<? extends Activity> to, Bundle bundle) {
        Intent intent = new Intent(from, to);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Started from the given activity, which need not be this one; a null bundle adds no
        // extras.
        from.startActivity(intent);
    }

    public void navigateToForResult(Activity from, Class<? extends Activity> to, Bundle bundle, int requestCode) {
        Intent intent = new Intent(from, to);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result returns to the given activity's onActivityResult with requestCode.
        from.startActivityForResult(intent, requestCode);
    }
}
