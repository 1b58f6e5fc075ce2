/*
 * Connects DanmuCommentActivity's view fields to views in an inflated hierarchy and releases them
 * again later. The constructor looks up each view by id under source and stores it on the target.
 * unbind reverses this by nulling the same fields, and it may run at most once per binding.
 */
package com.ixmedor.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ixmedor.app.R;

public class DanmuCommentActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private DanmuCommentActivity target;

  @UiThread
  public DanmuCommentActivity_ViewBinding(DanmuCommentActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view has another
    // type, so a layout lacking any of these views cannot bind.
    target.exitFullScreen = Utils.findRequiredViewAsType(source, R.id.exit_full_screen, "field 'exitFullScreen'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    // mEmptyView is kept as a plain View, so any view type under that id is accepted.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.retryRefresh = Utils.findRequiredViewAsType(source, R.id.retry_refresh, "field 'retryRefresh'", LinearLayout.class);
    target.inputMessage = Utils.findRequiredViewAsType(source, R.id.input_message, "field 'inputMessage'", EditText.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.sendMessage = Utils.findRequiredViewAsType(source, R.id.send_message, "field 'sendMessage'", TextView.class);
    target.contentRoot = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'contentRoot'", LinearLayout.class);
    target.loadEmpty = Utils.findRequiredViewAsType(source, R.id.load_empty, "field 'loadEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DanmuCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a second call fails the check above rather
    // than clearing again.
    this.target = null;

    target.exitFullScreen = null;
    target.recyclerView = null;
    target.mEmptyView = null;
    target.retryRefresh = null;
    target.inputMessage = null;
    target.barTitle = null;
    target.sendMessage = null;
    target.contentRoot = null;
    target.loadEmpty = null;
  }
}
