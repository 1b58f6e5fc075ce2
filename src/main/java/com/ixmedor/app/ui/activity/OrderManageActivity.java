/*
 * Shows a GoldRechargeOrderFragment page and a GoodOrderFragment page in a ViewPager tied to a tab
 * bar. setupViewPager, called once from initViews, fills the fragment list and hands it with the
 * titles to OrderPagerAdapter. It then links the tabs to the pager, and the tabs take their labels
 * from getPageTitle.
 */
package com.ixmedor.app.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.ixmedor.app.R;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.fragment.GoldRechargeOrderFragment;
import com.ixmedor.app.ui.fragment.GoodOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderManageActivity extends BaseActivity {

    @BindView(R.id.bar_back)
    LinearLayout barBack;
    @BindView(R.id.bar_left_title)
    TextView barLeftTitle;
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

    /**
     * viewpager适配器
     */
    private OrderPagerAdapter pagerAdapter;
    /**
     * Page titles, matched by index with the fragments: index 0 with GoldRechargeOrderFragment and
     * index 1 with GoodOrderFragment.
     */
    private String[] titles = new String[]{"金币充值", "商城兑换"};
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_manage;
    }

    @Override
    protected void initViews() {
        //设置状态栏颜色
        StatusBarUtil.a(this, getResources().getColor(R.color.white),0);

        barLeftTitle.setText("订单管理");
        rlViewBarTitle.setBackgroundResource(R.color.white);
        setupViewPager();
    }

    @Override
    protected void initListeners() {
        barBack.setOnClickListener(OrderManageClickListener.create(this));
    }


    private void setupViewPager() {
        // 设置viewpager
        GoldRechargeOrderFragment fragment1 = new GoldRechargeOrderFragment();
        GoodOrderFragment fragment2 = new GoodOrderFragment();
        // 添加tab对应的fragment
        fragments.add(fragment1);
        fragments.add(fragment2);

        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), titles, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // 设置 viewpager 的初始位置，在 setAdapter 之后 将tablayout和viewpager关联起来
        mViewPager.setCurrentItem(0);
        // setupWithViewPager builds one tab per page from the adapter's titles, so no tabs are
        // added by hand.
        mTabLayout.setupWithViewPager(mViewPager);
    }


    /**
     * 设置viewpager适配器
     */
    private class OrderPagerAdapter extends FragmentPagerAdapter {
        /**
         * 标题
         */
        private String[] mTitles;

        /**
         * 各页的Fragment
         */
        private List<Fragment> mFragments;


        /**
         * Keeps references to the caller's titles array and fragment list rather than copies.
         */
        public OrderPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
            super(fm);
            this.mTitles = titles;
            this.mFragments = fragments;
        }

        //根据position确定要显示页面的Item
        @Override
        public Fragment getItem(int position) {
            // Returns the same prebuilt instance for a position on every call.
            return mFragments.get(position);
        }

        //获得要显示页面的数量
        @Override
        public int getCount() {
            // The count comes from the titles while getItem indexes the fragment list, so both
            // must have the same length. A title without a matching fragment makes getItem throw
            // IndexOutOfBoundsException at that position.
            return mTitles.length;
        }

        //适配器中获取某一个位置的列表项的标题(tab的名字）
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
