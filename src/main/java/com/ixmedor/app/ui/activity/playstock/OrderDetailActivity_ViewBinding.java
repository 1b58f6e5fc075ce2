/*
 * Finds twenty views in a given root view by resource id and stores each one in a field of an
 * OrderDetailActivity, then sets those same fields back to null when unbind is called. The
 * constructor does all lookups at once, so the views must already be in the source hierarchy.
 * Unbind is meant to be called once after construction; a second call throws instead of clearing
 * anything.
 */
package com.ixmedor.app.ui.activity.playstock;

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

/**
 * Implements Unbinder so whoever creates this binding can hold it and release the activity's view
 * fields later through unbind.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; non-null from construction until unbind, and null
     * afterwards marks the binding as released.
     */
    private OrderDetailActivity target;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        // Stored before the lookups so that unbind can later reach the same activity instance.
        this.target = target;

        target.sendGoldAmount = Utils.findRequiredViewAsType(source, R.id.send_gold_amount, "field 'sendGoldAmount'", TextView.class);
        target.sendGoldDate = Utils.findRequiredViewAsType(source, R.id.send_gold_date, "field 'sendGoldDate'", TextView.class);
        target.lotteryChase = Utils.findRequiredViewAsType(source, R.id.lottery_chase, "field 'lotteryChase'", TextView.class);
        target.betMoney = Utils.findRequiredViewAsType(source, R.id.bet_money, "field 'betMoney'", TextView.class);
        target.betDate = Utils.findRequiredViewAsType(source, R.id.bet_date, "field 'betDate'", TextView.class);
        target.betChase = Utils.findRequiredViewAsType(source, R.id.bet_chase, "field 'betChase'", TextView.class);
        target.btnGoDream = Utils.findRequiredViewAsType(source, R.id.btn_go_dream, "field 'btnGoDream'", Button.class);
        target.barLeftTitle = Utils.findRequiredViewAsType(source, R.id.bar_left_title, "field 'barLeftTitle'", TextView.class);
        target.barBack = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'barBack'", LinearLayout.class);
        target.barRightTitle = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'barRightTitle'", TextView.class);
        target.barRightIcon = Utils.findRequiredViewAsType(source, R.id.bar_right_icon, "field 'barRightIcon'", ImageView.class);
        target.barAction = Utils.findRequiredViewAsType(source, R.id.bar_action, "field 'barAction'", RelativeLayout.class);
        target.betNumsLayout = Utils.findRequiredViewAsType(source, R.id.bet_nums_layout, "field 'betNumsLayout'", LinearLayout.class);
        target.ivLeftarrow = Utils.findRequiredViewAsType(source, R.id.iv_leftarrow, "field 'ivLeftarrow'", ImageView.class);
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
        target.rlViewBarTitle = Utils.findRequiredViewAsType(source, R.id.rl_view_bar_title, "field 'rlViewBarTitle'", RelativeLayout.class);
        target.tvRedBall = Utils.findRequiredViewAsType(source, R.id.tv_red_ball, "field 'tvRedBall'", TextView.class);
        target.tvBlueBall = Utils.findRequiredViewAsType(source, R.id.tv_blue_ball, "field 'tvBlueBall'", TextView.class);
        target.activityOrderDetail = Utils.findRequiredViewAsType(source, R.id.activity_order_detail, "field 'activityOrderDetail'", RelativeLayout.class);
        target.tvWinBallDetail = Utils.findRequiredViewAsType(source, R.id.tv_win_ball_detail, "field 'tvWinBallDetail'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        // A second unbind finds target already null and throws rather than silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so even a partly finished unbind leaves the
        // binding marked as released.
        this.target = null;

        // Every field set in the constructor is reset here, which keeps the two lists in step; a
        // field added to one must be added to the other.
        target.sendGoldAmount = null;
        target.sendGoldDate = null;
        target.lotteryChase = null;
        target.betMoney = null;
        target.betDate = null;
        target.betChase = null;
        target.btnGoDream = null;
        target.barLeftTitle = null;
        target.barBack = null;
        target.barRightTitle = null;
        target.barRightIcon = null;
        target.barAction = null;
        target.betNumsLayout = null;
        target.ivLeftarrow = null;
        target.barTitle = null;
        target.rlViewBarTitle = null;
        target.tvRedBall = null;
        target.tvBlueBall = null;
        target.activityOrderDetail = null;
        target.tvWinBallDetail = null;
    }
}
