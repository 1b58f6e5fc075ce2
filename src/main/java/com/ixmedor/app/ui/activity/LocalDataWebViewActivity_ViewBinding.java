/*
 * Connects nine views of the local web page screen, the title bar parts and the WebView, to
 * LocalDataWebViewActivity's fields and clears them again on unbind. The constructor fills every
 * field from source before the activity uses them. unbind nulls the same fields, which is why the
 * activity checks webViewLocal and barLeftTitle for null before using them in its later callbacks.
 */
package com.ixmedor.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class LocalDataWebViewActivity_ViewBinding implements Unbinder {
  private LocalDataWebViewActivity target;

  @UiThread
  public LocalDataWebViewActivity_ViewBinding(LocalDataWebViewActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given class, and
    // the quoted string names the field in the message.
    target.ivLeftarrow = Utils.findRequiredViewAsType(source, R.id.iv_leftarrow, "field 'ivLeftarrow'", ImageView.class);
    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
    target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
    target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
    target.rlViewBarTitle = Utils.findRequiredViewAsType(source, R.id.rl_view_bar_title, "field 'rlViewBarTitle'", RelativeLayout.class);
    target.webViewLocal = Utils.findRequiredViewAsType(source, R.id.webViewLocal, "field 'webViewLocal'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalDataWebViewActivity target = this.target;
    // Unbinding twice throws because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftarrow = null;
    target.barLeftTitle = null;
    target.barBack = null;
    target.barTitle = null;
    target.barRightTitle = null;
    target.barRightIcon = null;
    target.barAction = null;
    target.rlViewBarTitle = null;
    target.webViewLocal = null;
  }
}
