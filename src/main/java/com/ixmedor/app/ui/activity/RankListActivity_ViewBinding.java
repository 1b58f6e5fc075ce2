/*
 * Connects a RankListActivity to views found under a given root view and wires two of them to the
 * activity's onViewClicked method. The left arrow and the left title are looked up once and cast,
 * then kept in fields so their click listeners can be removed later. The remaining eight views are
 * stored into the activity's fields only. unbind nulls every field, detaches both listeners, and
 * may run just once.
 */
package com.ixmedor.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class RankListActivity_ViewBinding implements Unbinder {
    private RankListActivity target;
    /**
     * These raw view references exist only so unbind can detach the click listeners it installed.
     */
    private View ivLeftarrowView;
    private View barLeftTitleView;

    @UiThread
    public RankListActivity_ViewBinding(final RankListActivity target, View source) {
        this.target = target;

        View view;
        // The view is found first and cast afterwards, so the same uncast reference can receive a
        // listener. A missing view fails with a message naming both the field and the method.
        view = Utils.findRequiredView(source, R.id.iv_leftarrow, "field 'ivLeftarrow' and method 'onViewClicked'");
        target.ivLeftarrow = Utils.castView(view, R.id.iv_leftarrow, "field 'ivLeftarrow'", ImageView.class);
        this.ivLeftarrowView = view;
        // The listener forwards the clicked view, so onViewClicked can tell by id which of the two
        // views was pressed. DebouncingOnClickListener can drop rapid repeat clicks before they
        // reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bar_left_title, "field 'barLeftTitle' and method 'onViewClicked'");
        target.barLeftTitle = Utils.castView(view, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
        this.barLeftTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views have no click binding and are simply required and cast.
        target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
        target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
        target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
        target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
        target.rlViewBarTitle = Utils.findRequiredViewAsType(source, R.id.rl_view_bar_title, "field 'rlViewBarTitle'", RelativeLayout.class);
        target.mTvbLayout = Utils.findRequiredViewAsType(source, R.id.tvbLayout, "field 'mTvbLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RankListActivity target = this.target;
        // A second unbind call throws here, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeftarrow = null;
        target.barLeftTitle = null;
        target.barBack = null;
        target.barTitle = null;
        target.barRightTitle = null;
        target.barRightIcon = null;
        target.barAction = null;
        target.rlViewBarTitle = null;
        target.mTvbLayout = null;
        target.mViewPager = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // capture the activity through target.
        this.ivLeftarrowView.setOnClickListener(null);
        this.ivLeftarrowView = null;
        this.barLeftTitleView.setOnClickListener(null);
        this.barLeftTitleView = null;
    }
}
