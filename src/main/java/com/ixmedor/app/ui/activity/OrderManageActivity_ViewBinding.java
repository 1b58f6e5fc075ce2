/*
 * Connects an OrderManageActivity instance to views found under a given root view. The constructor
 * looks up eight views by id and writes each into the matching activity field. unbind later clears
 * those same fields. The stored target is the only state: it marks whether the binding is still
 * live, so unbind can run only once after construction.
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
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class OrderManageActivity_ViewBinding implements Unbinder {
    private OrderManageActivity target;

    @UiThread
    public OrderManageActivity_ViewBinding(OrderManageActivity target, View source) {
        this.target = target;

        // Each lookup is required. A missing id or a view of another class fails at once, and the
        // quoted text names the field in that failure.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.rlViewBarTitle = Utils.findRequiredViewAsType(source, R.id.rl_view_bar_title, "field 'rlViewBarTitle'", RelativeLayout.class);
        target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
        target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
        target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
        target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
        target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are nulled, so
        // a second unbind call hits the null check and throws.
        OrderManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.rlViewBarTitle = null;
        target.barLeftTitle = null;
        target.barBack = null;
        target.barRightTitle = null;
        target.barRightIcon = null;
        target.barAction = null;

    }
}
