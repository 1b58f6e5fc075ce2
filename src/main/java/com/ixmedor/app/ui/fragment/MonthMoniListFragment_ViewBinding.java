/*
 * Wires thirteen views of the shared list layout into the fields of a MonthMoniListFragment and
 * later releases them. The constructor resolves each view by id under the given root and assigns
 * it to the target. unbind clears the target reference and sets every one of those fields back to
 * null. The binding expects construction followed by one unbind.
 */
package com.ixmedor.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class MonthMoniListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. Clearing it is how a repeated unbind is
   * detected.
   */
  private MonthMoniListFragment target;

  /**
   * Each lookup throws IllegalStateException, naming the quoted field, when the id is missing
   * under source or the view has another class. A layout lacking any of these ids therefore fails
   * here, before the fragment's initView touches the fields.
   */
  @UiThread
  public MonthMoniListFragment_ViewBinding(MonthMoniListFragment target, View source) {
    this.target = target;

    target.ivLeftarrow = Utils.findRequiredViewAsType(source, R.id.iv_leftarrow, "field 'ivLeftarrow'", ImageView.class);
    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
    target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
    target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
    target.rlViewBarTitle = Utils.findRequiredViewAsType(source, R.id.rl_view_bar_title, "field 'rlViewBarTitle'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.loadEmpty = Utils.findRequiredViewAsType(source, R.id.load_empty, "field 'loadEmpty'", TextView.class);
    target.retryRefresh = Utils.findRequiredViewAsType(source, R.id.retry_refresh, "field 'retryRefresh'", LinearLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
    // Bound as a plain View, so only presence is checked, with no cast.
    target.view_top = Utils.findRequiredView(source, R.id.view_top, "field 'view_top'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthMoniListFragment target = this.target;
    // Calling unbind twice throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views of a destroyed hierarchy.
    target.ivLeftarrow = null;
    target.barLeftTitle = null;
    target.barBack = null;
    target.barTitle = null;
    target.barRightTitle = null;
    target.barRightIcon = null;
    target.barAction = null;
    target.rlViewBarTitle = null;
    target.mRecyclerView = null;
    target.loadEmpty = null;
    target.retryRefresh = null;
    target.mEmptyView = null;
    target.view_top = null;
  }
}
