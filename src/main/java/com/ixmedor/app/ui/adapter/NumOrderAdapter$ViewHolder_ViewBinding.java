/*
 * Binds a purchase-record row holder to its layout by looking up the status and content text views
 * by id into the holder's fields, then releases them on unbind.
 */
package com.ixmedor.app.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class NumOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NumOrderAdapter.ViewHolder target;

  @UiThread
  public NumOrderAdapter$ViewHolder_ViewBinding(NumOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both lookups fail immediately if the id is missing from the layout or is not a TextView.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a repeated unbind throws IllegalStateException.
    this.target = null;

    target.tvStatus = null;
    target.tvContent = null;
  }
}
