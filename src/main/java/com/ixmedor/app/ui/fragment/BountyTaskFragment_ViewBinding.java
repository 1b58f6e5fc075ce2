/*
 * Connects BountyTaskFragment's four annotated view fields to views in its inflated layout, and
 * clears them again on unbind.
 */
package com.ixmedor.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;
import com.ixmedor.app.ui.widget.IconRainView;

public class BountyTaskFragment_ViewBinding implements Unbinder {
  private BountyTaskFragment target;

  @UiThread
  public BountyTaskFragment_ViewBinding(BountyTaskFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type.
    target.swipContainer = Utils.findRequiredViewAsType(source, R.id.swipContainer, "field 'swipContainer'", SwipeRefreshLayout.class);
    target.xrecycleViewNew = Utils.findRequiredViewAsType(source, R.id.xrecycleView_new, "field 'xrecycleViewNew'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    target.goldRain = Utils.findRequiredViewAsType(source, R.id.gold_rain, "field 'goldRain'", IconRainView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BountyTaskFragment target = this.target;
    // Unbinding a second time throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, the fragment's delayed runnables rely on their own null
    // checks.
    target.swipContainer = null;
    target.xrecycleViewNew = null;
    target.emptyView = null;
    target.goldRain = null;
  }
}
