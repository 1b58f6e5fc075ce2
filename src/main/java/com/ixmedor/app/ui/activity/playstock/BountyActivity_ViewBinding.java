/*
 * Binds the eight BountyActivity view fields from a layout root and clears them again. The
 * constructor fills every field once. unbind must then be called at most once, because a second
 * call finds no target and throws.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class BountyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null to mark the bindings as cleared.
   */
  private BountyActivity target;

  /**
   * Each lookup is required and typed, so the layout must hold every id with a view of the
   * matching class, or binding fails before the activity uses any field.
   */
  @UiThread
  public BountyActivity_ViewBinding(BountyActivity target, View source) {
    this.target = target;

    target.tvUserTatalGoldCount = Utils.findRequiredViewAsType(source, R.id.tv_userTatalGoldCount, "field 'tvUserTatalGoldCount'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.rlViewBarTitle = Utils.findRequiredViewAsType(source, R.id.rl_bar_title, "field 'rlViewBarTitle'", RelativeLayout.class);
    target.rechargeGold = Utils.findRequiredViewAsType(source, R.id.recharge_gold, "field 'rechargeGold'", Button.class);
    target.goldBalance = Utils.findRequiredViewAsType(source, R.id.gold_balance, "field 'goldBalance'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call it through super. Clearing the target first makes a
   * repeated call throw IllegalStateException instead of nulling the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    BountyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserTatalGoldCount = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.tvBarTitle = null;
    target.llBack = null;
    target.rlViewBarTitle = null;
    target.rechargeGold = null;
    target.goldBalance = null;
  }
}
