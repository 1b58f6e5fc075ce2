/*
 * Connects WinBallDetailDialog's annotated TextView fields to views in an inflated layout and
 * later clears them. The constructor looks up each id in source and assigns the view to the
 * matching field, failing if a view is absent or not a TextView. unbind reverses this once; the
 * dialog reaches it from onDestroy through the Unbinder that ButterKnife.bind returned.
 */
package com.ixmedor.app.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class WinBallDetailDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private WinBallDetailDialog target;

  @UiThread
  public WinBallDetailDialog_ViewBinding(WinBallDetailDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found or the view has another type; the
    // quoted field name goes into that error message.
    target.openUpDown = Utils.findRequiredViewAsType(source, R.id.open_up_down, "field 'openUpDown'", TextView.class);
    // tvLotteryNum is bound to R.id.tv_bule_num, so the layout must define that id.
    target.tvLotteryNum = Utils.findRequiredViewAsType(source, R.id.tv_bule_num, "field 'tvLotteryNum'", TextView.class);
    target.closeUpDown = Utils.findRequiredViewAsType(source, R.id.close_up_down, "field 'closeUpDown'", TextView.class);
    target.tvClosePoint = Utils.findRequiredViewAsType(source, R.id.tv_close_point, "field 'tvClosePoint'", TextView.class);
    target.point1 = Utils.findRequiredViewAsType(source, R.id.point1, "field 'point1'", TextView.class);
    target.point2 = Utils.findRequiredViewAsType(source, R.id.point2, "field 'point2'", TextView.class);
    target.point3 = Utils.findRequiredViewAsType(source, R.id.point3, "field 'point3'", TextView.class);
    target.point4 = Utils.findRequiredViewAsType(source, R.id.point4, "field 'point4'", TextView.class);
    target.point5 = Utils.findRequiredViewAsType(source, R.id.point5, "field 'point5'", TextView.class);
    target.point6 = Utils.findRequiredViewAsType(source, R.id.point6, "field 'point6'", TextView.class);
    target.num1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'num1'", TextView.class);
    target.num2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'num2'", TextView.class);
    target.num3 = Utils.findRequiredViewAsType(source, R.id.num3, "field 'num3'", TextView.class);
    target.num4 = Utils.findRequiredViewAsType(source, R.id.num4, "field 'num4'", TextView.class);
    target.num5 = Utils.findRequiredViewAsType(source, R.id.num5, "field 'num5'", TextView.class);
    target.num6 = Utils.findRequiredViewAsType(source, R.id.num6, "field 'num6'", TextView.class);
    target.tvRedBall = Utils.findRequiredViewAsType(source, R.id.tv_red_ball, "field 'tvRedBall'", TextView.class);
    target.tvBlueBall = Utils.findRequiredViewAsType(source, R.id.tv_blue_ball, "field 'tvBlueBall'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinBallDetailDialog target = this.target;
    // A second unbind call fails here with IllegalStateException, because the first one nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any repeat call.
    this.target = null;

    // Nulling every field leaves the dialog holding no references to the views once it is
    // destroyed.
    target.openUpDown = null;
    target.tvLotteryNum = null;
    target.closeUpDown = null;
    target.tvClosePoint = null;
    target.point1 = null;
    target.point2 = null;
    target.point3 = null;
    target.point4 = null;
    target.point5 = null;
    target.point6 = null;
    target.num1 = null;
    target.num2 = null;
    target.num3 = null;
    target.num4 = null;
    target.num5 = null;
    target.num6 = null;
    target.tvRedBall = null;
    target.tvBlueBall = null;
    target.tvRule = null;
    target.tvPeriod = null;
  }
}
