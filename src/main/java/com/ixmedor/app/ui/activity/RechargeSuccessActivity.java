/*
 * Shows the screen that follows a recharge and closes it on the way out. The back button, the OK
 * button and the system back key each post a RefreshData event on the default EventBus before
 * finish(), so any subscriber to that event hears of the closing. One of the two click handlers
 * also opens OrderManageActivity. The click listeners come from helper factories that are given
 * this activity.
 */
package com.ixmedor.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.ixmedor.app.R;
import com.ixmedor.app.bean.RefreshData;
import com.ixmedor.app.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class RechargeSuccessActivity extends BaseActivity {


    @BindView(R.id.bar_left_title)
    TextView barLeftTitle;
    @BindView(R.id.bar_back)
    LinearLayout barBack;
    @BindView(R.id.bar_right_title)
    TextView barRightTitle;
    @BindView(R.id.bar_right_icon)
    ImageView barRightIcon;
    @BindView(R.id.bar_action)
    RelativeLayout barAction;
    @BindView(R.id.recharge_icon)
    ImageView rechargeIcon;
    @BindView(R.id.recharge_ok)
    Button rechargeOk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_success;
    }

    @Override
    protected void initViews() {
        barLeftTitle.setText("金币充值");
        StatusBarUtil.a(this, getResources().getColor(R.color.white));
    }

    @Override
    protected void initListeners() {
        barBack.setOnClickListener(RechargeSuccessBackClickListener.create(this));
        rechargeOk.setOnClickListener(RechargeSuccessOkClickListener.create(this));
    }

    /**
     * Posts RefreshData, then finishes. No result is set for the caller; the event is the only
     * signal this screen leaves behind.
     */
    final void onFirstClick(View v) {
        EventBus.getDefault().post(new RefreshData());
        finish();
    }

    /**
     * Starts OrderManageActivity before posting RefreshData and finishing, so the order screen
     * opens as this one closes.
     */
    final void onSecondClick(View v) {
        startActivity(new Intent(this, OrderManageActivity.class));
        EventBus.getDefault().post(new RefreshData());
        finish();
    }

    /**
     * Replaces the default back handling without calling super. The same RefreshData post is made
     * and finish() closes the screen, so back behaves like the plain close path.
     */
    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new RefreshData());
        finish();
    }
}
