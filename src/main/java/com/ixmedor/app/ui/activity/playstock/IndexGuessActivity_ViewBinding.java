/*
 * Binds IndexGuessActivity's fields to views in its layout. The constructor finds each field's
 * view in the root view by id, casts it to the declared widget type and stores it in the activity.
 * unbind nulls the same fields so the activity no longer holds the view tree. No click or other
 * listeners are attached here, so unbind has nothing to detach. The calls must come in order:
 * construction first, then a single unbind.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;
import com.ixmedor.app.ui.widget.GoldStackView;
import com.ixmedor.app.ui.widget.LineChartPoint;
import com.ixmedor.app.ui.widget.MySurfaceView;
import com.ixmedor.app.ui.widget.SquareFlowView;
import com.zhy.autolayout.AutoFrameLayout;

public class IndexGuessActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; unbind detects a second call by finding it
   * null.
   */
  private IndexGuessActivity target;

  @UiThread
  public IndexGuessActivity_ViewBinding(IndexGuessActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException that quotes the field name if the id is absent
    // from source, and fails likewise if the found view is not the requested class. Every id below
    // must therefore exist in the layout with a compatible type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // Seven separate fields come from ids tourist1_avatar to tourist7_avatar. Each is looked up on
    // its own, and because all are required, dropping any one from the layout breaks binding for
    // the whole screen.
    target.tourist1Avatar = Utils.findRequiredViewAsType(source, R.id.tourist1_avatar, "field 'tourist1Avatar'", ImageView.class);
    target.tourist2Avatar = Utils.findRequiredViewAsType(source, R.id.tourist2_avatar, "field 'tourist2Avatar'", ImageView.class);
    target.tourist3Avatar = Utils.findRequiredViewAsType(source, R.id.tourist3_avatar, "field 'tourist3Avatar'", ImageView.class);
    target.tourist4Avatar = Utils.findRequiredViewAsType(source, R.id.tourist4_avatar, "field 'tourist4Avatar'", ImageView.class);
    target.tourist5Avatar = Utils.findRequiredViewAsType(source, R.id.tourist5_avatar, "field 'tourist5Avatar'", ImageView.class);
    target.tourist6Avatar = Utils.findRequiredViewAsType(source, R.id.tourist6_avatar, "field 'tourist6Avatar'", ImageView.class);
    target.tourist7Avatar = Utils.findRequiredViewAsType(source, R.id.tourist7_avatar, "field 'tourist7Avatar'", ImageView.class);
    target.guessPoint = Utils.findRequiredViewAsType(source, R.id.guess_point, "field 'guessPoint'", TextView.class);
    target.imgUp = Utils.findRequiredViewAsType(source, R.id.img_up, "field 'imgUp'", ImageView.class);
    target.upLayout = Utils.findRequiredViewAsType(source, R.id.up_layout, "field 'upLayout'", LinearLayout.class);
    target.imgDown = Utils.findRequiredViewAsType(source, R.id.img_down, "field 'imgDown'", ImageView.class);
    target.downLayout = Utils.findRequiredViewAsType(source, R.id.down_layout, "field 'downLayout'", LinearLayout.class);
    target.currentStatus = Utils.findRequiredViewAsType(source, R.id.current_status, "field 'currentStatus'", TextView.class);
    target.sendMessage = Utils.findRequiredViewAsType(source, R.id.send_message, "field 'sendMessage'", TextView.class);
    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chatLayout'", RelativeLayout.class);
    target.switchChat = Utils.findRequiredViewAsType(source, R.id.switch_chat, "field 'switchChat'", ImageView.class);
    target.repeatBet = Utils.findRequiredViewAsType(source, R.id.repeat_bet, "field 'repeatBet'", ImageView.class);
    target.userBalance = Utils.findRequiredViewAsType(source, R.id.user_balance, "field 'userBalance'", TextView.class);
    target.rechargeGold = Utils.findRequiredViewAsType(source, R.id.recharge_gold, "field 'rechargeGold'", ImageView.class);
    target.inputMessage = Utils.findRequiredViewAsType(source, R.id.input_message, "field 'inputMessage'", EditText.class);
    target.upDownLayout = Utils.findRequiredViewAsType(source, R.id.up_down_layout, "field 'upDownLayout'", LinearLayout.class);
    target.moreHistoryLayout = Utils.findRequiredViewAsType(source, R.id.more_history_layout, "field 'moreHistoryLayout'", RelativeLayout.class);
    target.gameTimer = Utils.findRequiredViewAsType(source, R.id.game_timer, "field 'gameTimer'", TextView.class);
    // The app's own widget classes are cast to directly, so the layout must declare that class or
    // a subclass under the line_point id, not a plain View.
    target.linePoint = Utils.findRequiredViewAsType(source, R.id.line_point, "field 'linePoint'", LineChartPoint.class);
    target.llGuessInfo = Utils.findRequiredViewAsType(source, R.id.ll_guess_info, "field 'llGuessInfo'", LinearLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", FrameLayout.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    // Field and id names differ here: tvDownOdds comes from down_odds and tvUpOdds from up_odds.
    // Renaming the id means changing the R.id reference, while the quoted text only feeds the
    // error message.
    target.tvDownOdds = Utils.findRequiredViewAsType(source, R.id.down_odds, "field 'tvDownOdds'", TextView.class);
    target.downTotalBet = Utils.findRequiredViewAsType(source, R.id.down_total_bet, "field 'downTotalBet'", TextView.class);
    target.downOwnBet = Utils.findRequiredViewAsType(source, R.id.down_own_bet, "field 'downOwnBet'", TextView.class);
    target.tvUpOdds = Utils.findRequiredViewAsType(source, R.id.up_odds, "field 'tvUpOdds'", TextView.class);
    target.upTotalBet = Utils.findRequiredViewAsType(source, R.id.up_total_bet, "field 'upTotalBet'", TextView.class);
    target.upOwnBet = Utils.findRequiredViewAsType(source, R.id.up_own_bet, "field 'upOwnBet'", TextView.class);
    target.tvGameId = Utils.findRequiredViewAsType(source, R.id.tv_game_id, "field 'tvGameId'", TextView.class);
    target.activityIndexGuess = Utils.findRequiredViewAsType(source, R.id.activity_index_guess, "field 'activityIndexGuess'", FrameLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // The four radio buttons and their group at bet_layout are bound as separate fields, so the
    // activity can reach a single button or the whole group.
    target.gold100 = Utils.findRequiredViewAsType(source, R.id.gold100, "field 'gold100'", RadioButton.class);
    target.gold500 = Utils.findRequiredViewAsType(source, R.id.gold500, "field 'gold500'", RadioButton.class);
    target.gold1000 = Utils.findRequiredViewAsType(source, R.id.gold1000, "field 'gold1000'", RadioButton.class);
    target.gold10000 = Utils.findRequiredViewAsType(source, R.id.gold10000, "field 'gold10000'", RadioButton.class);
    target.betLayout = Utils.findRequiredViewAsType(source, R.id.bet_layout, "field 'betLayout'", RadioGroup.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // Looked up without a cast, so any View at view_table satisfies it.
    target.viewTable = Utils.findRequiredView(source, R.id.view_table, "field 'viewTable'");
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
    // Only the reference is stored; binding does no setup on the surface.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", MySurfaceView.class);
    // The six avatar frames are bound in the order 6, 7, 4, 5, 2, 3. The lookups are independent,
    // so the order does not change the result.
    target.flAvatar6 = Utils.findRequiredViewAsType(source, R.id.fl_avatar6, "field 'flAvatar6'", AutoFrameLayout.class);
    target.flAvatar7 = Utils.findRequiredViewAsType(source, R.id.fl_avatar7, "field 'flAvatar7'", AutoFrameLayout.class);
    target.flAvatar4 = Utils.findRequiredViewAsType(source, R.id.fl_avatar4, "field 'flAvatar4'", AutoFrameLayout.class);
    target.flAvatar5 = Utils.findRequiredViewAsType(source, R.id.fl_avatar5, "field 'flAvatar5'", AutoFrameLayout.class);
    target.flAvatar2 = Utils.findRequiredViewAsType(source, R.id.fl_avatar2, "field 'flAvatar2'", AutoFrameLayout.class);
    target.flAvatar3 = Utils.findRequiredViewAsType(source, R.id.fl_avatar3, "field 'flAvatar3'", AutoFrameLayout.class);
    target.llMyOwn = Utils.findRequiredViewAsType(source, R.id.ll_my_own, "field 'llMyOwn'", LinearLayout.class);
    // Two GoldStackView fields follow the same cast rule, so each id must hold that class.
    target.viewUpChip = Utils.findRequiredViewAsType(source, R.id.view_up_chip, "field 'viewUpChip'", GoldStackView.class);
    target.viewDownChip = Utils.findRequiredViewAsType(source, R.id.view_down_chip, "field 'viewDownChip'", GoldStackView.class);
    target.fbRank = Utils.findRequiredViewAsType(source, R.id.fb_rank, "field 'fbRank'", ImageView.class);
    // After this last lookup returns, every field is non-null, since each required lookup throws
    // instead of returning null.
    target.sflowView = Utils.findRequiredViewAsType(source, R.id.sflowView, "field 'sflowView'", SquareFlowView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexGuessActivity target = this.target;
    // Guards against a second unbind. Target is read into a local first so the field can be
    // cleared before the activity's fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here in the same order, so a field added
    // above needs a matching line here.
    target.ivBack = null;
    target.ivMore = null;
    target.tourist1Avatar = null;
    target.tourist2Avatar = null;
    target.tourist3Avatar = null;
    target.tourist4Avatar = null;
    target.tourist5Avatar = null;
    target.tourist6Avatar = null;
    target.tourist7Avatar = null;
    target.guessPoint = null;
    target.imgUp = null;
    target.upLayout = null;
    target.imgDown = null;
    target.downLayout = null;
    target.currentStatus = null;
    target.sendMessage = null;
    target.chatLayout = null;
    target.switchChat = null;
    target.repeatBet = null;
    target.userBalance = null;
    target.rechargeGold = null;
    target.inputMessage = null;
    target.upDownLayout = null;
    target.moreHistoryLayout = null;
    target.gameTimer = null;
    target.linePoint = null;
    target.llGuessInfo = null;
    target.headLayout = null;
    target.tvHistory = null;
    target.tvDownOdds = null;
    target.downTotalBet = null;
    target.downOwnBet = null;
    target.tvUpOdds = null;
    target.upTotalBet = null;
    target.upOwnBet = null;
    target.tvGameId = null;
    target.activityIndexGuess = null;
    target.ivRight = null;
    target.gold100 = null;
    target.gold500 = null;
    target.gold1000 = null;
    target.gold10000 = null;
    target.betLayout = null;
    target.scrollView = null;
    target.viewTable = null;
    target.llContent = null;
    target.rlAvatar = null;
    target.surfaceView = null;
    target.flAvatar6 = null;
    target.flAvatar7 = null;
    target.flAvatar4 = null;
    target.flAvatar5 = null;
    target.flAvatar2 = null;
    target.flAvatar3 = null;
    target.llMyOwn = null;
    target.viewUpChip = null;
    target.viewDownChip = null;
    target.fbRank = null;
    target.sflowView = null;
  }
}
