/*
 * Fills ExchangeInfoActivity's five title-bar fields from the inflated layout and clears them on
 * unbind. Each lookup is required, so the layout must contain all five ids with matching view
 * types or construction throws.
 */
package com.ixmedor.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class ExchangeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it so a second call throws IllegalStateException instead of
   * clearing twice.
   */
  private ExchangeInfoActivity target;

  @UiThread
  public ExchangeInfoActivity_ViewBinding(ExchangeInfoActivity target, View source) {
    this.target = target;

    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
    target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
    target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, and the fields are then reached through the local copy, so the
    // binding stops referencing the activity even if a later line throws.
    this.target = null;

    target.barLeftTitle = null;
    target.barBack = null;
    target.barRightTitle = null;
    target.barRightIcon = null;
    target.barAction = null;
  }
}
