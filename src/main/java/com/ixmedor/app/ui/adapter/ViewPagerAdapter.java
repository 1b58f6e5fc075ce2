/*
 * Feeds a ViewPager with the fragments and titles from two lists given by the caller; both lists
 * are used by reference.
 */
package com.ixmedor.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixmedor.app.ui.base.BaseFragment;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * 需要显示的fragment切换分类
     */
    private List<BaseFragment> fragments;
    //界面的标题
    private List<String> titles;

    public ViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList, List<String> titleList) {
        super(fm);
        fragments = fragmentList;
        titles = titleList;
    }

    /**
     * 获取当前的fragment
     */
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment yet for the position, and
        // returns the list's own instance.
        return fragments.get(position);
    }

    /**
     * 获取当前fragment的数目
     */
    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title index wraps modulo the title count: with 5 pages and 3 titles, page 4 gets
        // titles[1]. An empty title list makes the modulo divide by zero.
        return titles.get(position % titles.size());
    }
}
