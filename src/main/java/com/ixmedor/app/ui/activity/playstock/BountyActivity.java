/*
 * Shows a two-page screen, a bounty task list and an exchange shop, under tabs, with the user's
 * gold-coin balance in a header. The intent may pick the starting page, and initViews then builds
 * the pager and fetches the balance from the account service. The balance is fetched again when
 * updateBalance is called or when an EventBus FlagHolder with a true flag arrives, and each reply
 * with code 0 writes straight into the header text. Clicks on back, recharge and the balance area
 * are throttled and handed to separate consumer classes, and the back key is consumed for a
 * logged-in user whose guide step is 0 or less.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jaeger.library.StatusBarUtil;
import com.ixmedor.app.R;
import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.api.ResultObserver;
import com.ixmedor.app.bean.AccountBalance;
import com.ixmedor.app.model.FlagHolder;
import com.ixmedor.app.ui.activity.GoldRechargeActivity;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.base.RxSchedulers;
import com.ixmedor.app.ui.fragment.BountyTask2Fragment;
import com.ixmedor.app.ui.fragment.ShopFragment;
import com.ixmedor.app.utils.SessionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 悬赏
 */
public class BountyActivity extends BaseActivity {

    @BindView(R.id.tv_userTatalGoldCount)
    TextView tvUserTatalGoldCount;
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_bar_title)
    RelativeLayout rlViewBarTitle;
    @BindView(R.id.recharge_gold)
    Button rechargeGold;
    @BindView(R.id.gold_balance)
    LinearLayout goldBalance;

    /**
     * Tab titles are read by position in TabPagerAdapter, so their order must match the order in
     * which setupViewPager adds fragments: the task page first and the shop second.
     */
    private String[] tabTitles = {"悬赏任务", "兑换商城"};
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the page shown first: 0 selects the task page and 1 the shop.
     */
    private int currentItem = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bounty;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing "currentItem" extra leaves the first page selected.
        currentItem = intent.getIntExtra("currentItem", 0);
    }

    @Override
    protected void initViews() {
        StatusBarUtil.a(this, getResources().getColor(R.color.white), 0);
        rlViewBarTitle.setBackgroundResource(R.color.white);
        tvBarTitle.setText("悬赏");
        setupViewPager();
        loadGoldBalance();
    }

    /**
     * Starts a fresh balance request, and the header updates when the reply comes back.
     */
    public synchronized void updateBalance(String s) {
        loadGoldBalance();
    }

    /**
     * EventBus delivers this on the main thread, so the request can be started from here; a false
     * flag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBalance(FlagHolder flagHolder) {
        if (flagHolder.getFlag()) {
            loadGoldBalance();
        }
    }

    /**
     * Requests the GOLD_COIN balance with the session token, runs it through the shared schedulers
     * and binds it to the activity lifecycle so the subscription ends with the activity.
     */
    private void loadGoldBalance() {
        ApiClient.getInstance(1)
                .getService()
                .getAccountBalance(SessionUtils.getToken(), "GOLD_COIN")
                .compose(RxSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<AccountBalance>() {
                    @Override
                    public void onResult(AccountBalance accountBalance) {
                        super.onResult(accountBalance);
                        // Only a code of 0 updates the text, and any other code keeps the previous
                        // value. The double is shown as Java prints it, so a balance of 150 reads
                        // "150.0".
                        if (accountBalance.getCode() == 0) {
                            double userTatalGoldCount = accountBalance.getBalance();
                            BountyActivity.this.tvUserTatalGoldCount.setText(userTatalGoldCount + "");
                        }
                    }


                    @Override
                    public void onFailure(com.ixmedor.app.bean.Exception e) {
                        super.onFailure(e);
                    }
                });
    }

    @Override
    protected void initListeners() {

        // throttleFirst passes the first click and drops any others within 500 ms, so a double tap
        // does not fire the action twice.
        RxView.clicks(llBack).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(BountyConsumer.create(this));

        RxView.clicks(rechargeGold).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(BountyRechargeGoldConsumer.create(this));

        RxView.clicks(goldBalance).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(BountyGoldBalanceConsumer.create(this));
    }

    final void openGoldRecharge() {
        startActivity(new Intent(this, GoldRechargeActivity.class));
    }

    private TabPagerAdapter pagerAdapter;

    /**
     * The adapter gets this same fragments list, so the page count is the number added here, two.
     * The start page is selected before the TabLayout is linked, and setupWithViewPager builds the
     * tabs from getPageTitle and follows the pager's current item.
     */
    private void setupViewPager() {
        fragments.add(new BountyTask2Fragment());
        fragments.add(new ShopFragment());
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(currentItem);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Pages come from the shared list and titles from the array at the same position, so a title
     * must exist for every fragment index.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {
        private String[] titles;
        private List<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance already in the list rather than creating a new one, so the
            // pager reuses the fragments built in setupViewPager.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }


    /**
     * With no logged-in user, the back key gets default handling. For a user whose newGuideStep is
     * 0 or less, returning true consumes the key so back does nothing here. A user with a positive
     * step falls through to default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && SessionUtils.getUserInfo() == null) {
            // 按下的如果是BACK
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK && SessionUtils.getUserInfo() != null
                        &&  SessionUtils.getUserInfo().getNewGuideStep() <= 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
