/*
 * Butter Knife binder for BountyTask2Fragment. The constructor looks up six required views in the
 * inflated layout and writes them into the fragment's fields. unbind writes null back into the
 * same six fields. One binder unbinds only once, because it forgets its target on the first call.
 */
package com.ixmedor.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmedor.app.R;
import com.ixmedor.app.ui.widget.IconRainView;
import com.ixmedor.app.ui.widget.NewbieGuide.MyScrollView;

public class BountyTask2Fragment_ViewBinding implements Unbinder {
    private BountyTask2Fragment target;

    @UiThread
    public BountyTask2Fragment_ViewBinding(BountyTask2Fragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class. The quoted field name is only used in that error message.
        target.goldRain = Utils.findRequiredViewAsType(source, R.id.gold_rain, "field 'goldRain'", IconRainView.class);
        target.sCrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'sCrollView'", MyScrollView.class);
        target.xrecycleViewNew = Utils.findRequiredViewAsType(source, R.id.xrecycleView_new, "field 'xrecycleViewNew'", RecyclerView.class);
        target.ivTopImg = Utils.findRequiredViewAsType(source, R.id.iv_topImg, "field 'ivTopImg'", ImageView.class);
        target.rlRewardRecycleView = Utils.findRequiredViewAsType(source, R.id.rl_rewardRecycleView, "field 'rlRewardRecycleView'", RecyclerView.class);
        target.rlEventRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_eventRecyclerView, "field 'rlEventRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BountyTask2Fragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a second unbind hits the exception above instead
        // of running again.
        this.target = null;
        target.goldRain = null;
        target.sCrollView = null;
        target.xrecycleViewNew = null;
        target.ivTopImg = null;
        target.rlRewardRecycleView = null;
        target.rlEventRecyclerView = null;
    }
}
