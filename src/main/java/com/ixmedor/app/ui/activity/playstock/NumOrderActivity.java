/*
 * Shows a winning-records screen: a title bar with a back button above a tabbed pager. initViews
 * sets a white status bar and title bar, then sets the title text and builds the pager. The
 * adapter reads a fixed title array for the page count, the tab labels and the argument given to
 * each page's NumOrderFragment. initListeners attaches the back button's click handler.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.ixmedor.app.R;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.fragment.NumOrderFragment;

public class NumOrderActivity extends BaseActivity {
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
    @BindView(R.id.rl_view_bar_title)
    RelativeLayout rlViewBarTitle;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tab)
    TabLayout mTabLayout;

    private TabPagerAdapter pagerAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_num_order;
    }

    @Override
    protected void initViews() {
        // The white colour and 0 are passed to a status bar helper before the title bar is also
        // painted white.
        StatusBarUtil.a(this,getResources().getColor(R.color.white),0);
        barLeftTitle.setText("中奖记录");
        rlViewBarTitle.setBackgroundResource(R.color.white);
        setupViewPager();
    }


    @Override
    protected void initListeners() {
        barBack.setOnClickListener(NumOrderClickListener.create(this));
    }

    /**
     * The adapter is attached before the tab layout is linked, so the tabs are built from the
     * adapter's page titles, "全部" (all) and "已中奖" (won).
     */
    private void setupViewPager() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * This adapter type may destroy pages that are off screen and call getItem again later, so
     * getItem returns a new fragment on each call rather than caching one.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The array length (2) sets the page count. Positions 0 and 1 map to the two labels, and
         * each page's fragment is created from its label.
         */
        private String[] titles = new String[]{"全部", "已中奖"};

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return NumOrderFragment.newInstance(titles[position]);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
