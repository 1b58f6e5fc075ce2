/*
 * Binds the five views ShopFragment reads from a given root view into its fields, and clears them
 * on unbind, which may run only once per instance.
 */
package com.ixmedor.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  @UiThread
  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type, so binding fails
    // at once instead of leaving a null field for initViews or setListeners to hit.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipRefreshLayout, "field 'swipRefreshLayout'", SwipeRefreshLayout.class);
    target.loadEmpty = Utils.findRequiredViewAsType(source, R.id.load_empty, "field 'loadEmpty'", TextView.class);
    target.retryRefresh = Utils.findRequiredViewAsType(source, R.id.retry_refresh, "field 'retryRefresh'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipRefreshLayout = null;
    target.loadEmpty = null;
    target.retryRefresh = null;
    target.emptyView = null;
  }
}
