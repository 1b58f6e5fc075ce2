/*
 * Binds WriteExchargeInfoActivity's nine @BindView fields to views found in the source view and
 * clears them again in unbind. Each lookup casts the view to its field's type, and unbind may run
 * only once.
 */
package com.ixmedor.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class WriteExchargeInfoActivity_ViewBinding implements Unbinder {
  private WriteExchargeInfoActivity target;

  @UiThread
  public WriteExchargeInfoActivity_ViewBinding(WriteExchargeInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or is another view type, so
    // binding fails here rather than on a later access. fragment_container is only bound as a view
    // here; the activity attaches fragments to it by id.
    target.ivLeftarrow = Utils.findRequiredViewAsType(source, R.id.iv_leftarrow, "field 'ivLeftarrow'", ImageView.class);
    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
    target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
    target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
    target.rlViewBarTitle = Utils.findRequiredViewAsType(source, R.id.rl_view_bar_title, "field 'rlViewBarTitle'", RelativeLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteExchargeInfoActivity target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all nine fields drops the activity's references to its views. Any later access to
    // them throws NullPointerException unless it is null-checked.
    target.ivLeftarrow = null;
    target.barLeftTitle = null;
    target.barBack = null;
    target.barTitle = null;
    target.barRightTitle = null;
    target.barRightIcon = null;
    target.barAction = null;
    target.rlViewBarTitle = null;
    target.fragmentContainer = null;
  }
}
