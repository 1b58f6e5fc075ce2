/*
 * Binds GoldRechargeActivity's view fields by id from a source view and clears them again on
 * unbind. The constructor looks up and type-checks each required view. unbind nulls the same eight
 * fields and can run only once; a second call throws IllegalStateException.
 */
package com.ixmedor.app.ui.activity;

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

public class GoldRechargeActivity_ViewBinding implements Unbinder {
  private GoldRechargeActivity target;

  @UiThread
  public GoldRechargeActivity_ViewBinding(GoldRechargeActivity target, View source) {
    this.target = target;

    // Each lookup fails at once with an exception naming the field if the id is missing from
    // source or the view has another class.
    target.leftArrow = Utils.findRequiredViewAsType(source, R.id.left_arrow, "field 'leftArrow'", ImageView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.goldBalance = Utils.findRequiredViewAsType(source, R.id.gold_balance, "field 'goldBalance'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.retryRefresh = Utils.findRequiredViewAsType(source, R.id.retry_refresh, "field 'retryRefresh'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RelativeLayout.class);
    target.loadEmpty = Utils.findRequiredViewAsType(source, R.id.load_empty, "field 'loadEmpty'", TextView.class);
    target.activityGoldRecharge = Utils.findRequiredViewAsType(source, R.id.activity_gold_recharge, "field 'activityGoldRecharge'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which is what makes a second unbind throw.
    this.target = null;

    target.leftArrow = null;
    target.barTitle = null;
    target.goldBalance = null;
    target.recyclerView = null;
    target.retryRefresh = null;
    target.emptyView = null;
    target.loadEmpty = null;
    target.activityGoldRecharge = null;
  }
}
