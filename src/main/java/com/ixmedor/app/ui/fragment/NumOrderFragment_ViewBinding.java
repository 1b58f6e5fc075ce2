/*
 * Looks up the fragment's four views in the inflated layout and stores them in its fields, then on
 * unbind releases the fragment and sets those fields back to null. The constructor must run on a
 * laid-out view that holds every id, and unbind may be called only once.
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

/**
 * Fills the fragment's list, empty-view and retry fields from the layout, and nulls them on
 * unbind.
 */
public class NumOrderFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks bindings that have already been cleared.
   */
  private NumOrderFragment target;

  @UiThread
  public NumOrderFragment_ViewBinding(NumOrderFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.loadEmpty = Utils.findRequiredViewAsType(source, R.id.load_empty, "field 'loadEmpty'", TextView.class);
    target.retryRefresh = Utils.findRequiredViewAsType(source, R.id.retry_refresh, "field 'retryRefresh'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumOrderFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails on the check above instead of
    // running on a released fragment.
    this.target = null;

    // Nulling the views lets the fragment outlive its layout without keeping the old views alive.
    target.recyclerView = null;
    target.loadEmpty = null;
    target.retryRefresh = null;
    target.emptyView = null;
  }
}
