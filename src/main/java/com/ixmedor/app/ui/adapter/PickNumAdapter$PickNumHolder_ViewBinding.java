/*
 * Binds a picked-number row holder to its layout. It looks up the delete button, seven number text
 * views, the divider and the red-number container by id and assigns them to the holder's fields.
 * The row is built from six red numbers in a LinearLayout and a seventh, green number shown in its
 * own TextView. unbind nulls every one of those fields and the target, and may only be called
 * once.
 */
package com.ixmedor.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class PickNumAdapter$PickNumHolder_ViewBinding implements Unbinder {
  private PickNumAdapter.PickNumHolder target;

  @UiThread
  public PickNumAdapter$PickNumHolder_ViewBinding(PickNumAdapter.PickNumHolder target,
      View source) {
    this.target = target;

    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tvNum3'", TextView.class);
    target.tvNum4 = Utils.findRequiredViewAsType(source, R.id.tv_num4, "field 'tvNum4'", TextView.class);
    target.tvNum5 = Utils.findRequiredViewAsType(source, R.id.tv_num5, "field 'tvNum5'", TextView.class);
    target.tvNum6 = Utils.findRequiredViewAsType(source, R.id.tv_num6, "field 'tvNum6'", TextView.class);
    // The divider is fetched as a plain View, so any view type with this id is accepted. Every
    // other field here is also checked for its class.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.llRedNum = Utils.findRequiredViewAsType(source, R.id.ll_red_num, "field 'llRedNum'", LinearLayout.class);
    target.tvNum7 = Utils.findRequiredViewAsType(source, R.id.tv_num7, "field 'tvNum7'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickNumAdapter.PickNumHolder target = this.target;
    // The target is cleared first, so calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDelete = null;
    target.tvNum1 = null;
    target.tvNum2 = null;
    target.tvNum3 = null;
    target.tvNum4 = null;
    target.tvNum5 = null;
    target.tvNum6 = null;
    target.viewDivider = null;
    target.llRedNum = null;
    target.tvNum7 = null;
  }
}
