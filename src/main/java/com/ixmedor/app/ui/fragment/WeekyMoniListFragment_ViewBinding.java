/*
 * Binds WeekyMoniListFragment's view fields to views in its inflated layout and clears them again
 * later. The constructor looks up each id in the source view and writes the result straight into
 * the fragment's fields, which is why those fields are not private. unbind must be called exactly
 * once, after which the fragment holds no view references.
 */
package com.ixmedor.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class WeekyMoniListFragment_ViewBinding implements Unbinder {
    private WeekyMoniListFragment target;

    /**
     * Each lookup throws an exception naming the field if the id is missing from the layout or,
     * for typed lookups, the view has another class, so a layout change fails here at bind time.
     */
    @UiThread
    public WeekyMoniListFragment_ViewBinding(WeekyMoniListFragment target, View source) {
        this.target = target;

        target.ivLeftarrow = Utils.findRequiredViewAsType(source, R.id.iv_leftarrow, "field 'ivLeftarrow'", ImageView.class);
        target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
        target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
        target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
        target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
        target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
        target.rlViewBarTitle = Utils.findRequiredViewAsType(source, R.id.rl_view_bar_title, "field 'rlViewBarTitle'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.loadEmpty = Utils.findRequiredViewAsType(source, R.id.load_empty, "field 'loadEmpty'", TextView.class);
        target.retryRefresh = Utils.findRequiredViewAsType(source, R.id.retry_refresh, "field 'retryRefresh'", LinearLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
        // view_top is declared as a plain View, so the untyped lookup is enough.
        target.view_top = Utils.findRequiredView(source, R.id.view_top, "field 'view_top'");
    }

    @Override
    @CallSuper
    public void unbind() {
        WeekyMoniListFragment target = this.target;
        // A second call to unbind throws here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first and then every field releases the views so they can be collected
        // after the fragment's view is destroyed.
        this.target = null;

        target.ivLeftarrow = null;
        target.barLeftTitle = null;
        target.barBack = null;
        target.barTitle = null;
        target.barRightTitle = null;
        target.barRightIcon = null;
        target.barAction = null;
        target.rlViewBarTitle = null;
        target.mRecyclerView = null;
        target.loadEmpty = null;
        target.retryRefresh = null;
        target.mEmptyView = null;
        target.view_top = null;
    }
}
