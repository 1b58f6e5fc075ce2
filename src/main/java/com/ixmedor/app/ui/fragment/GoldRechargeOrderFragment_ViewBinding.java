/*
 * Binds the recycler view, empty text, retry row and empty container of the recharge-order
 * fragment by id, and nulls them again in unbind. The fragment's initViews and initListeners read
 * these fields, so the binding must run before they do.
 */
package com.ixmedor.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixmedor.app.R;

public class GoldRechargeOrderFragment_ViewBinding implements Unbinder {
  private GoldRechargeOrderFragment target;

  @UiThread
  public GoldRechargeOrderFragment_ViewBinding(GoldRechargeOrderFragment target, View source) {
    this.target = target;

    // The lookup throws, naming the field, if the id is absent from the root view or the view is
    // not of the expected type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.loadEmpty = Utils.findRequiredViewAsType(source, R.id.load_empty, "field 'loadEmpty'", TextView.class);
    target.retryRefresh = Utils.findRequiredViewAsType(source, R.id.retry_refresh, "field 'retryRefresh'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldRechargeOrderFragment target = this.target;
    // The first unbind clears target, so a repeat call fails here rather than touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadEmpty = null;
    target.retryRefresh = null;
    target.emptyView = null;
  }
}
