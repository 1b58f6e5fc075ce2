/*
 * Shows the ad layout and routes its join button. A click goes through AdActivityJoinClickListener
 * to onJoinClick, which picks the next screen from the session's user info and market status,
 * starts it, then finishes the ad page so back does not return to it.
 */
package com.ixmedor.app.ui.activity;

import android.content.Intent;
import android.view.View;

import com.ixmedor.app.R;
import com.ixmedor.app.ui.activity.playstock.IndexGuessActivity;
import com.ixmedor.app.ui.activity.playstock.SimulateActivity;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.utils.SessionUtils;

/**
 * 广告页: the red packet activity that the daily ad card opens. Its join button takes a guest to
 * LoginActivity and a logged-in user into the guess room, both with isFromAd, which LoginActivity,
 * RegisterActivity and the rooms read.
 */
public class AdActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.btn_ad_join).setOnClickListener(AdActivityJoinClickListener.create(this));
    }

    /**
     * While the market trades (status 1) the real room opens, otherwise the simulated one, as after
     * a login from the ad.
     */
    void onJoinClick(View view) {
        Intent intent = new Intent();
        // Missing user info counts as a guest, so login comes first whatever the market status.
        if (SessionUtils.getUserInfo() == null) {
            intent.setClass(this, LoginActivity.class);
        } else if (SessionUtils.getMarketStatus("AdActivity") == 1) {
            intent.setClass(this, IndexGuessActivity.class);
        } else {
            // Only the simulated room also gets fromPlayShares set to true.
            intent.putExtra("fromPlayShares", true);
            intent.setClass(this, SimulateActivity.class);
        }
        // Every branch carries isFromAd, so whichever screen opens can tell it came from the ad.
        intent.putExtra("isFromAd", true);
        startActivity(intent);
        finish();
    }
}
