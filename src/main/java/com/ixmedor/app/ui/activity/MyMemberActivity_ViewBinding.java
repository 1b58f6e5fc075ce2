/*
 * Wires MyMemberActivity's annotated view fields to views in the inflated layout and clears them
 * on unbind. The constructor resolves each of the thirteen ids in source and stores the typed view
 * on the activity. unbind nulls the same fields once, and a second call throws.
 */
package com.ixmedor.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class MyMemberActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind.
   */
  private MyMemberActivity target;

  @UiThread
  public MyMemberActivity_ViewBinding(MyMemberActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // stated class, and names the quoted field in the message.
    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
    target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
    target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    target.ivLeftarrow = Utils.findRequiredViewAsType(source, R.id.iv_leftarrow, "field 'ivLeftarrow'", ImageView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.rlViewBarTitle = Utils.findRequiredViewAsType(source, R.id.rl_view_bar_title, "field 'rlViewBarTitle'", RelativeLayout.class);
    target.vipName = Utils.findRequiredViewAsType(source, R.id.vip_name, "field 'vipName'", TextView.class);
    target.vipRight = Utils.findRequiredViewAsType(source, R.id.vip_right, "field 'vipRight'", TextView.class);
    target.flBg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'flBg'", FrameLayout.class);
    target.vipValidityTime = Utils.findRequiredViewAsType(source, R.id.vip_validity_time, "field 'vipValidityTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMemberActivity target = this.target;
    // Guards against unbinding twice, which would otherwise null fields on an activity that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added to one list must also be
    // added to the other.
    target.barLeftTitle = null;
    target.barBack = null;
    target.barRightTitle = null;
    target.barRightIcon = null;
    target.barAction = null;
    target.mTabLayout = null;
    target.ivLeftarrow = null;
    target.barTitle = null;
    target.rlViewBarTitle = null;
    target.vipName = null;
    target.vipRight = null;
    target.flBg = null;
    target.vipValidityTime = null;
  }
}
