/*
 * Connects the 21 views annotated in RoadPlateHistoryActivity to their fields and releases them.
 * The constructor looks up each id under the given root and stores the typed view. unbind() drops
 * the activity reference first and then nulls the same 21 fields, so the activity no longer holds
 * views of a torn-down layout. A binding can be released only once, because a second unbind()
 * throws.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;
import com.ixmedor.app.ui.widget.LineSquareFlowView;

public class RoadPlateHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), and the null check in unbind() relies on that.
   */
  private RoadPlateHistoryActivity target;

  /**
   * Runs on the UI thread with the inflated layout as source. Lookups run in a fixed order, and
   * the first missing or mistyped view throws, leaving every field after it unset.
   */
  @UiThread
  public RoadPlateHistoryActivity_ViewBinding(RoadPlateHistoryActivity target, View source) {
    this.target = target;

    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
    target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
    target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
    target.rlViewBarTitle = Utils.findRequiredViewAsType(source, R.id.rl_view_bar_title, "field 'rlViewBarTitle'", RelativeLayout.class);
    // Both flow views are requested as LineSquareFlowView, so the layout must declare that class
    // or a subclass for these ids.
    target.sfRoadPlate = Utils.findRequiredViewAsType(source, R.id.sf_roadPlate, "field 'sfRoadPlate'", LineSquareFlowView.class);
    target.ivLeftarrow = Utils.findRequiredViewAsType(source, R.id.iv_leftarrow, "field 'ivLeftarrow'", ImageView.class);
    target.sLwiew = Utils.findRequiredViewAsType(source, R.id.slwiew, "field 'sLwiew'", LineSquareFlowView.class);
    target.tvRoseratio = Utils.findRequiredViewAsType(source, R.id.tv_roseratio, "field 'tvRoseratio'", TextView.class);
    target.tvRoseAll = Utils.findRequiredViewAsType(source, R.id.tv_roseAll, "field 'tvRoseAll'", TextView.class);
    target.tvBigroseratio = Utils.findRequiredViewAsType(source, R.id.tv_bigroseratio, "field 'tvBigroseratio'", TextView.class);
    target.tvSmallroseratio = Utils.findRequiredViewAsType(source, R.id.tv_smallroseratio, "field 'tvSmallroseratio'", TextView.class);
    target.tvEventroseratio = Utils.findRequiredViewAsType(source, R.id.tv_eventroseratio, "field 'tvEventroseratio'", TextView.class);
    // tvTodayCount and the ten count and ratio fields around it are written by showStatistics, so
    // they must be bound before that method runs.
    target.tvTodayCount = Utils.findRequiredViewAsType(source, R.id.tv_todayCount, "field 'tvTodayCount'", TextView.class);
    target.tvFallAll = Utils.findRequiredViewAsType(source, R.id.tv_fallAll, "field 'tvFallAll'", TextView.class);
    target.tvFallratio = Utils.findRequiredViewAsType(source, R.id.tv_fallratio, "field 'tvFallratio'", TextView.class);
    target.tvBigfallratio = Utils.findRequiredViewAsType(source, R.id.tv_bigfallratio, "field 'tvBigfallratio'", TextView.class);
    target.tvSmallfallratio = Utils.findRequiredViewAsType(source, R.id.tv_smallfallratio, "field 'tvSmallfallratio'", TextView.class);
    target.tvEventfallratio = Utils.findRequiredViewAsType(source, R.id.tv_eventfallratio, "field 'tvEventfallratio'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadPlateHistoryActivity target = this.target;
    // Guards against a double release, when the fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is cleared here, so a new @BindView field needs a line
    // in both places.
    target.barTitle = null;
    target.barLeftTitle = null;
    target.barBack = null;
    target.barRightTitle = null;
    target.barRightIcon = null;
    target.barAction = null;
    target.rlViewBarTitle = null;
    target.sfRoadPlate = null;
    target.ivLeftarrow = null;
    target.sLwiew = null;
    target.tvRoseratio = null;
    target.tvRoseAll = null;
    target.tvBigroseratio = null;
    target.tvSmallroseratio = null;
    target.tvEventroseratio = null;
    target.tvTodayCount = null;
    target.tvFallAll = null;
    target.tvFallratio = null;
    target.tvBigfallratio = null;
    target.tvSmallfallratio = null;
    target.tvEventfallratio = null;
  }
}
