/*
 * Wires the five views of an exchange-info fragment into its fields when the binding is built, and
 * clears them again in unbind. The constructor finds each view by id in the given root view and
 * casts it to the field's type. A binding can be unbound only once, because the first unbind drops
 * its reference to the fragment.
 */
package com.ixmedor.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class ExchargeInfo2Fragment_ViewBinding implements Unbinder {
  private ExchargeInfo2Fragment target;

  @UiThread
  public ExchargeInfo2Fragment_ViewBinding(ExchargeInfo2Fragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, when the id is missing from the root
    // view or the view has another type, so a layout change fails at bind time.
    target.goodImg = Utils.findRequiredViewAsType(source, R.id.good_img, "field 'goodImg'", ImageView.class);
    target.goodName = Utils.findRequiredViewAsType(source, R.id.good_name, "field 'goodName'", TextView.class);
    target.accountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchargeInfo2Fragment target = this.target;
    // After the first call target is null, so a second unbind throws here instead of clearing
    // fields on a fragment whose views are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodImg = null;
    target.goodName = null;
    target.accountName = null;
    target.etAccount = null;
    target.tvOk = null;
  }
}
