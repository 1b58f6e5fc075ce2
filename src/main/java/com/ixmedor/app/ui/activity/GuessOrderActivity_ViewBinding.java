/*
 * Connects GuessOrderActivity's view fields, including the tab strip and fragment container, to
 * the views in its layout. The constructor assigns each field by id under the root view, and
 * unbind clears those fields and the stored activity exactly once.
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

public class GuessOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; becomes null after unbind, which is how a repeated call is detected.
   */
  private GuessOrderActivity target;

  /**
   * Any id that is missing, or whose view has an unexpected type, throws during construction, so
   * the layout must contain all ten views.
   */
  @UiThread
  public GuessOrderActivity_ViewBinding(GuessOrderActivity target, View source) {
    this.target = target;

    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
    target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
    target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
    target.rlViewBarTitle = Utils.findRequiredViewAsType(source, R.id.rl_view_bar_title, "field 'rlViewBarTitle'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.ivLeftarrow = Utils.findRequiredViewAsType(source, R.id.iv_leftarrow, "field 'ivLeftarrow'", ImageView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.flContiner = Utils.findRequiredViewAsType(source, R.id.fl_continer, "field 'flContiner'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessOrderActivity target = this.target;
    // Calling unbind again after it has finished throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views, so they must not be used
    // after unbinding.
    target.barLeftTitle = null;
    target.barBack = null;
    target.barRightTitle = null;
    target.barRightIcon = null;
    target.barAction = null;
    target.rlViewBarTitle = null;
    target.tabLayout = null;
    target.ivLeftarrow = null;
    target.barTitle = null;
    target.flContiner = null;
  }
}
