/*
 * Looks up the ten view fields of GoodExchangeResultActivity by id in a source view and clears
 * them on unbind. Every lookup is required, so a missing id or a view of another class fails at
 * once with an exception naming the field. unbind works only once: it nulls target first, so a
 * second call throws IllegalStateException, and then clears each field so the activity no longer
 * holds its views.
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

public class GoodExchangeResultActivity_ViewBinding implements Unbinder {
  private GoodExchangeResultActivity target;

  @UiThread
  public GoodExchangeResultActivity_ViewBinding(GoodExchangeResultActivity target, View source) {
    this.target = target;

    target.ivLeftarrow = Utils.findRequiredViewAsType(source, R.id.iv_leftarrow, "field 'ivLeftarrow'", ImageView.class);
    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
    target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
    target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
    target.rlViewBarTitle = Utils.findRequiredViewAsType(source, R.id.rl_view_bar_title, "field 'rlViewBarTitle'", RelativeLayout.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", TextView.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'goodName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodExchangeResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the null check above catch a repeated unbind.
    this.target = null;

    target.ivLeftarrow = null;
    target.barLeftTitle = null;
    target.barBack = null;
    target.barTitle = null;
    target.barRightTitle = null;
    target.barRightIcon = null;
    target.barAction = null;
    target.rlViewBarTitle = null;
    target.btnNext = null;
    target.goodName = null;
  }
}
