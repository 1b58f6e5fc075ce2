/*
 * Wires thirteen views of the picker activity's layout into that activity's fields and clears them
 * again. The constructor looks up each id in the given root view and assigns the typed view to the
 * matching field. unbind() later sets the same thirteen fields to null and drops its own
 * reference, so it can succeed only once per binding.
 */
package com.ixmedor.app.ui.activity.playstock;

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

public class PickerNumActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); null marks a binding that has already been
   * released.
   */
  private PickerNumActivity target;

  /**
   * Must run on the UI thread after the layout is inflated. Each lookup throws if the id is
   * missing from source or the view has another type, and the quoted field name appears in the
   * message.
   */
  @UiThread
  public PickerNumActivity_ViewBinding(PickerNumActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", ImageView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'ivMenu'", ImageView.class);
    target.txJackpotAmount = Utils.findRequiredViewAsType(source, R.id.tx_jackpot_amount, "field 'txJackpotAmount'", TextView.class);
    target.txLotteryPhase = Utils.findRequiredViewAsType(source, R.id.tx_lottery_phase, "field 'txLotteryPhase'", TextView.class);
    target.rlCurrentPhase = Utils.findRequiredViewAsType(source, R.id.rl_current_phase, "field 'rlCurrentPhase'", RelativeLayout.class);
    target.rvHistoryLottery = Utils.findRequiredViewAsType(source, R.id.rv_history_lottery, "field 'rvHistoryLottery'", RecyclerView.class);
    target.machinePickerNum = Utils.findRequiredViewAsType(source, R.id.machine_picker_num, "field 'machinePickerNum'", LinearLayout.class);
    target.handPickerNum = Utils.findRequiredViewAsType(source, R.id.hand_picker_num, "field 'handPickerNum'", LinearLayout.class);
    target.rvPickNums = Utils.findRequiredViewAsType(source, R.id.rv_pick_nums, "field 'rvPickNums'", RecyclerView.class);
    target.hintLotteryDate = Utils.findRequiredViewAsType(source, R.id.hint_lottery_date, "field 'hintLotteryDate'", TextView.class);
    target.pickerNumOk = Utils.findRequiredViewAsType(source, R.id.picker_num_ok, "field 'pickerNumOk'", TextView.class);
    target.bottomBtn = Utils.findRequiredViewAsType(source, R.id.bottom_btn, "field 'bottomBtn'", LinearLayout.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickerNumActivity target = this.target;
    // A second unbind() fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    // From here on the activity's view fields are null, so any activity code that reads them after
    // unbinding sees null.
    target.ivBack = null;
    target.ivMenu = null;
    target.txJackpotAmount = null;
    target.txLotteryPhase = null;
    target.rlCurrentPhase = null;
    target.rvHistoryLottery = null;
    target.machinePickerNum = null;
    target.handPickerNum = null;
    target.rvPickNums = null;
    target.hintLotteryDate = null;
    target.pickerNumOk = null;
    target.bottomBtn = null;
    target.ivExpand = null;
  }
}
