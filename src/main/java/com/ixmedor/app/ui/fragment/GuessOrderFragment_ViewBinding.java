/*
 * Binds the four views of GuessOrderFragment from its inflated layout. The constructor looks each
 * one up by id in the source view and stores it in the fragment's field. unbind clears the same
 * fields so the fragment no longer holds the view tree, and it throws if the bindings were already
 * cleared.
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

import com.pulltorefresh.library.PullToRefreshExpandableListView;
import com.ixmedor.app.R;

public class GuessOrderFragment_ViewBinding implements Unbinder {
  private GuessOrderFragment target;

  @UiThread
  public GuessOrderFragment_ViewBinding(GuessOrderFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // another type, so the layout must contain all four views.
    target.mPullRefreshListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'mPullRefreshListView'", PullToRefreshExpandableListView.class);
    target.loadEmpty = Utils.findRequiredViewAsType(source, R.id.load_empty, "field 'loadEmpty'", TextView.class);
    target.retryRefresh = Utils.findRequiredViewAsType(source, R.id.retry_refresh, "field 'retryRefresh'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRefreshListView = null;
    target.loadEmpty = null;
    target.retryRefresh = null;
    target.emptyView = null;
  }
}
