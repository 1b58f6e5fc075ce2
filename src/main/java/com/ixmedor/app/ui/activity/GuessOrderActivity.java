/*
 * Shows a list of prize-winning records under two tabs, "all" and "won". The order path comes from
 * the intent, and each tab selection builds a fresh GuessOrderFragment from the tab position and
 * that path, which replaces whatever the container holds. The first tab is shown directly during
 * initViews, and later switches come from the tab listener.
 */
package com.ixmedor.app.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.ixmedor.app.R;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.fragment.GuessOrderFragment;

public class GuessOrderActivity extends BaseActivity {

    @BindView(R.id.iv_leftarrow)
    ImageView ivLeftarrow;

    @BindView(R.id.bar_left_title)
    TextView barLeftTitle;
    @BindView(R.id.bar_back)
    LinearLayout barBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_right_title)
    TextView barRightTitle;
    @BindView(R.id.bar_right_icon)
    ImageView barRightIcon;
    @BindView(R.id.bar_action)
    RelativeLayout barAction;
    @BindView(R.id.rl_view_bar_title)
    RelativeLayout rlViewBarTitle;
    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.fl_continer)
    FrameLayout flContiner;

    /**
     * Path handed to every fragment; its default is replaced with whatever handleIntent reads.
     */
    private String orderPath = "order_list";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guess_order;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // getStringExtra returns null when the intent lacks "order_path", and that null then
        // replaces the default and reaches the fragments.
        orderPath = intent.getStringExtra("order_path");
    }


    @Override
    protected void initViews() {
        StatusBarUtil.setColor(GuessOrderActivity.this, getResources().getColor(R.color.white), 0);
        barLeftTitle.setText("中奖记录");
        rlViewBarTitle.setBackgroundResource(R.color.white);
        // Tab positions 0 and 1 are passed directly to GuessOrderFragment.newInstance, so their
        // order sets what each fragment receives.
        tabLayout.addTab(tabLayout.newTab().setText("全部"), 0, true);
        tabLayout.addTab(tabLayout.newTab().setText("已中奖"),1);
        // The first fragment is shown here directly; the tab listener is what loads fragments on
        // later switches.
        showFragment(0);

    }


    /**
     * Builds a new fragment on each call instead of reusing one, so switching tabs always rebuilds
     * the list state for that position.
     */
    private void showFragment(int position) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = GuessOrderFragment.newInstance(position,orderPath);
        fragmentTransaction.replace(R.id.fl_continer,fragment);
        // Committing with state loss allowed avoids an exception if the activity's state is
        // already saved, but the swap may then be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    protected void initListeners() {

        // The back bar's click is handled by a listener built for this activity.
        barBack.setOnClickListener(GuessOrderClickListener.create(this));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                showFragment(position);
            }

            // Leaving a tab needs no work, because the next selection replaces the container
            // anyway.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab keeps the fragment already shown instead of rebuilding
            // it.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
