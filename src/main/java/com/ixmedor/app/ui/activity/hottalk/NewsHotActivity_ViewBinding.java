/*
 * Connects NewsHotActivity's twelve annotated view fields to the views of the inflated layout, and
 * releases them again. The constructor looks up each id and casts it to its field's type. unbind
 * clears the target reference and sets every field back to null, after which NewsHotActivity's
 * null checks on mRecyclerView skip its view calls.
 */
package com.ixmedor.app.ui.activity.hottalk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixmedor.app.R;

public class NewsHotActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private NewsHotActivity target;

  @UiThread
  public NewsHotActivity_ViewBinding(NewsHotActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from the
    // layout or has another view type, so layout and field types must stay in step.
    target.ivLeftarrow = Utils.findRequiredViewAsType(source, R.id.iv_leftarrow, "field 'ivLeftarrow'", ImageView.class);
    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
    target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
    target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
    target.rlViewBarTitle = Utils.findRequiredViewAsType(source, R.id.rl_view_bar_title, "field 'rlViewBarTitle'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.loadEmpty = Utils.findRequiredViewAsType(source, R.id.load_empty, "field 'loadEmpty'", TextView.class);
    target.retryRefresh = Utils.findRequiredViewAsType(source, R.id.retry_refresh, "field 'retryRefresh'", LinearLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsHotActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder itself no longer refers to the activity.
    this.target = null;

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
  }
}
