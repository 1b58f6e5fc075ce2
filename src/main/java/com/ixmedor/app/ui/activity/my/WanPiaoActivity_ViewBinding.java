/*
 * Binds WanPiaoActivity's title bar, balance text and next button fields to their layout ids
 * through Utils.findRequiredViewAsType, and clears them again in unbind. unbind nulls target
 * before the fields, so a second call throws IllegalStateException. Once the fields are cleared,
 * WanPiaoActivity's balance callback sees a null tvWanPiao.
 */
package com.ixmedor.app.ui.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class WanPiaoActivity_ViewBinding implements Unbinder {
  private WanPiaoActivity target;

  @UiThread
  public WanPiaoActivity_ViewBinding(WanPiaoActivity target, View source) {
    this.target = target;

    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.tvWanPiao = Utils.findRequiredViewAsType(source, R.id.tv_wanPiao, "field 'tvWanPiao'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WanPiaoActivity target = this.target;
    // A null target means this binding has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLeftTitle = null;
    target.barBack = null;
    target.tvWanPiao = null;
    target.btnNext = null;
  }
}
