/*
 * Connects GuessOrderDetailActivity's annotated view fields to the views found under a given root
 * view, and later clears them. The constructor looks up every id once and assigns each cast view
 * straight into the activity's package-visible fields. unbind reverses this by nulling each field.
 * One instance serves one binding, and after unbind it refuses a second call.
 */
package com.ixmedor.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;

public class GuessOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null here marks that the bindings were already
     * cleared.
     */
    private GuessOrderDetailActivity target;

    /**
     * Every listed id must exist under source with the expected class. findRequiredViewAsType
     * throws when a required view is missing or of another type, so one absent view stops the
     * whole binding.
     */
    @UiThread
    public GuessOrderDetailActivity_ViewBinding(GuessOrderDetailActivity target, View source) {
        this.target = target;

        // The quoted field text is used only to name the field in the error raised when a lookup
        // fails.
        target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
        target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
        target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
        target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
        target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
        target.rlViewBarTitle = Utils.findRequiredViewAsType(source, R.id.rl_view_bar_title, "field 'rlViewBarTitle'", RelativeLayout.class);
        target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
        target.tvGameId = Utils.findRequiredViewAsType(source, R.id.tv_game_id, "field 'tvGameId'", TextView.class);
        target.tvBetSum = Utils.findRequiredViewAsType(source, R.id.tv_bet_sum, "field 'tvBetSum'", TextView.class);
        target.tvBetOdds = Utils.findRequiredViewAsType(source, R.id.tv_bet_odds, "field 'tvBetOdds'", TextView.class);
        target.tvOpenPoint = Utils.findRequiredViewAsType(source, R.id.tv_open_point, "field 'tvOpenPoint'", TextView.class);
        target.tvEndPoint = Utils.findRequiredViewAsType(source, R.id.tv_end_point, "field 'tvEndPoint'", TextView.class);
        target.betDetail = Utils.findRequiredViewAsType(source, R.id.bet_detail, "field 'betDetail'", TextView.class);
        target.btnGoGuess = Utils.findRequiredViewAsType(source, R.id.btn_go_guess, "field 'btnGoGuess'", Button.class);
        // The activity's root layout is looked up too, so source must be that layout itself or an
        // ancestor of it.
        target.activityGuessOrderDetail = Utils.findRequiredViewAsType(source, R.id.activity_guess_order_detail, "field 'activityGuessOrderDetail'", RelativeLayout.class);
        target.ivLeftarrow = Utils.findRequiredViewAsType(source, R.id.iv_leftarrow, "field 'ivLeftarrow'", ImageView.class);
        target.tvBetDate = Utils.findRequiredViewAsType(source, R.id.bet_date, "field 'tvBetDate'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
        target.tvErialNumber = Utils.findRequiredViewAsType(source, R.id.tv_erial_number, "field 'tvErialNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and nulled before any view is cleared. A second unbind
        // then fails fast with IllegalStateException instead of running twice.
        GuessOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any code that reads them after unbind
        // sees null.
        target.barLeftTitle = null;
        target.barBack = null;
        target.barRightTitle = null;
        target.barRightIcon = null;
        target.barAction = null;
        target.rlViewBarTitle = null;
        target.tvGold = null;
        target.tvGameId = null;
        target.tvBetSum = null;
        target.tvBetOdds = null;
        target.tvOpenPoint = null;
        target.tvEndPoint = null;
        target.betDetail = null;
        target.btnGoGuess = null;
        target.activityGuessOrderDetail = null;
        target.ivLeftarrow = null;
        target.tvBetDate = null;
        target.tvTip = null;
        target.barTitle = null;
        target.tvErialNumber = null;
    }
}
