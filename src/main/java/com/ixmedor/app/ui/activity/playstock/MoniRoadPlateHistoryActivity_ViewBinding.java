/*
 * Connects the activity's views to its fields after its layout is inflated, and disconnects them
 * later. The constructor looks up each view by resource id inside the given root view, casts it to
 * the widget type its field expects and stores it in that field. unbind reverses this by setting
 * every one of those fields to null. The two calls must happen in that order, and unbind may run
 * only once per binding object.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;
import com.ixmedor.app.ui.widget.LineSquareFlowView;

public class MoniRoadPlateHistoryActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; a null value marks the binding as already released,
   * which unbind checks.
   */
  private MoniRoadPlateHistoryActivity target;

  /**
   * Must run on the UI thread. Each lookup throws if its id is missing from the source view or the
   * view has another type, and the quoted field name appears in that error, so the layout must
   * contain every id below.
   */
  @UiThread
  public MoniRoadPlateHistoryActivity_ViewBinding(MoniRoadPlateHistoryActivity target,
      View source) {
    this.target = target;

    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
    target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
    target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
    target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
    target.rlViewBarTitle = Utils.findRequiredViewAsType(source, R.id.rl_view_bar_title, "field 'rlViewBarTitle'", RelativeLayout.class);
    // Two different ids are bound to two separate LineSquareFlowView fields: sf_roadPlate to
    // sfRoadPlate here, and hslwiew to sLwiew below.
    target.sfRoadPlate = Utils.findRequiredViewAsType(source, R.id.sf_roadPlate, "field 'sfRoadPlate'", LineSquareFlowView.class);
    target.ivLeftarrow = Utils.findRequiredViewAsType(source, R.id.iv_leftarrow, "field 'ivLeftarrow'", ImageView.class);
    // The id name (hslwiew) and the field name (sLwiew) differ; this line is what ties the field
    // to that id.
    target.sLwiew = Utils.findRequiredViewAsType(source, R.id.hslwiew, "field 'sLwiew'", LineSquareFlowView.class);
    target.tvRoseratio = Utils.findRequiredViewAsType(source, R.id.tv_roseratio, "field 'tvRoseratio'", TextView.class);
    target.tvRoseAll = Utils.findRequiredViewAsType(source, R.id.tv_roseAll, "field 'tvRoseAll'", TextView.class);
    target.tvBigroseratio = Utils.findRequiredViewAsType(source, R.id.tv_bigroseratio, "field 'tvBigroseratio'", TextView.class);
    target.tvSmallroseratio = Utils.findRequiredViewAsType(source, R.id.tv_smallroseratio, "field 'tvSmallroseratio'", TextView.class);
    target.tvEventroseratio = Utils.findRequiredViewAsType(source, R.id.tv_eventroseratio, "field 'tvEventroseratio'", TextView.class);
    target.tvTodayCount = Utils.findRequiredViewAsType(source, R.id.tv_todayCount, "field 'tvTodayCount'", TextView.class);
    target.tvFallAll = Utils.findRequiredViewAsType(source, R.id.tv_fallAll, "field 'tvFallAll'", TextView.class);
    target.tvFallratio = Utils.findRequiredViewAsType(source, R.id.tv_fallratio, "field 'tvFallratio'", TextView.class);
    target.tvBigfallratio = Utils.findRequiredViewAsType(source, R.id.tv_bigfallratio, "field 'tvBigfallratio'", TextView.class);
    target.tvSmallfallratio = Utils.findRequiredViewAsType(source, R.id.tv_smallfallratio, "field 'tvSmallfallratio'", TextView.class);
    target.tvEventfallratio = Utils.findRequiredViewAsType(source, R.id.tv_eventfallratio, "field 'tvEventfallratio'", TextView.class);
    target.scrollViewW = Utils.findRequiredViewAsType(source, R.id.scrollViewW, "field 'scrollViewW'", ScrollView.class);
    // Both buttons are bound only as fields; no click listener is attached to them in this class.
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.btn_last = Utils.findRequiredViewAsType(source, R.id.btn_last, "field 'btn_last'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoniRoadPlateHistoryActivity target = this.target;
    // A second call, or a call on a binding whose target was never set, fails here instead of
    // touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means any later call hits the check above, even though the fields
    // below are still being cleared.
    this.target = null;

    // After this point the activity holds no reference to any bound view, so code that runs after
    // unbind must not use these fields.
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
    target.scrollViewW = null;
    target.btn_next = null;
    target.btn_last = null;
  }
}
