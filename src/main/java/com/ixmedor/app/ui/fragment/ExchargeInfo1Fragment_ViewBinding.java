/*
 * Connects the annotated view fields of ExchargeInfo1Fragment to the views of an inflated layout.
 * The constructor looks up each id in source and assigns it to the matching field, and
 * findRequiredViewAsType fails with an exception naming the field when a view is missing or has
 * another type. unbind drops the stored target and sets every bound field back to null, so the
 * fragment no longer holds the views.
 */
package com.ixmedor.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class ExchargeInfo1Fragment_ViewBinding implements Unbinder {
  private ExchargeInfo1Fragment target;

  /**
   * Must run on the UI thread, after the layout holding all eleven ids has been inflated into
   * source.
   */
  @UiThread
  public ExchargeInfo1Fragment_ViewBinding(ExchargeInfo1Fragment target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.rlSelectAddress = Utils.findRequiredViewAsType(source, R.id.rl_select_address, "field 'rlSelectAddress'", RelativeLayout.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.goodImg = Utils.findRequiredViewAsType(source, R.id.good_img, "field 'goodImg'", ImageView.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'goodName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchargeInfo1Fragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.tel = null;
    target.address = null;
    target.rlSelectAddress = null;
    target.etDetailAddress = null;
    target.etName = null;
    target.etTel = null;
    target.tvOk = null;
    target.tvCity = null;
    target.goodImg = null;
    target.goodName = null;
  }
}
