/*
 * Binds VipRightFragment's single WebView from a given root view, failing at once if the id is
 * missing or not a WebView, and sets the field back to null on unbind.
 */
package com.ixmedor.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class VipRightFragment_ViewBinding implements Unbinder {
  private VipRightFragment target;

  @UiThread
  public VipRightFragment_ViewBinding(VipRightFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target was already set to null by the first.
    VipRightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
