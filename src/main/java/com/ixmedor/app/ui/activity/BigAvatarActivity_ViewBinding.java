/*
 * Wires the four @BindView fields of BigAvatarActivity. The constructor resolves each id in the
 * source view as a required view of the field's type, and unbind nulls them again.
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

public class BigAvatarActivity_ViewBinding implements Unbinder {
  private BigAvatarActivity target;

  @UiThread
  public BigAvatarActivity_ViewBinding(BigAvatarActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a broken layout
    // fails at bind time.
    target.ivBigHead = Utils.findRequiredViewAsType(source, R.id.iv_big_head, "field 'ivBigHead'", ImageView.class);
    target.rlViewBarTitle = Utils.findRequiredViewAsType(source, R.id.rl_view_bar_title, "field 'rlViewBarTitle'", RelativeLayout.class);
    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigAvatarActivity target = this.target;
    // A second call finds target already null and throws, because the first call cleared it before
    // nulling the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBigHead = null;
    target.rlViewBarTitle = null;
    target.barLeftTitle = null;
    target.barBack = null;
  }
}
