/*
 * Shows a two-page guide in a swipeable pager. When initViews runs, it sets the status bar colour,
 * puts two guide fragments into a list and hands that list to an adapter that uses the support
 * fragment manager. The adapter serves pages straight from that shared list, so the list's
 * contents set the page count and order.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ixmedor.app.R;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.base.BaseFragment;
import com.ixmedor.app.ui.fragment.Guide1Fragment;
import com.ixmedor.app.ui.fragment.Guide2Fragment;

import java.util.ArrayList;
import java.util.List;

public class NovoiceGuideActivity extends BaseActivity {


    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.btn_start_experience)
    Button btnStartExperience;

    /**
     * A view pager adapter
     */
    static class GuidePagerAdapter extends FragmentPagerAdapter {
        /**
         * A reference to the activity's list, not a copy, so the pager follows whatever that list
         * holds.
         */
        private List<BaseFragment> pages;

        /**
         * Page ids equal positions, so the fragment manager tags pages 0 and 1. When a fragment
         * with that tag already exists, the adapter reuses it and does not call getItem again.
         */
        @Override
        public long getItemId(int position){
            return position;
        }

        public GuidePagerAdapter(List<BaseFragment> pages, FragmentManager fragmentManager) {
            super(fragmentManager);

            this.pages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }

    /**
     * initViews appends to this list, so after one call it holds exactly two pages.
     */
    private List<BaseFragment> guidePages = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_noviceguide;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.a(this,getResources().getColor(R.color.color_B7),255);

        guidePages.add(new Guide1Fragment());
        guidePages.add(new Guide2Fragment());

        GuidePagerAdapter adapter = new GuidePagerAdapter(guidePages, getSupportFragmentManager());
        vpGuide.setAdapter(adapter);
    }


    @OnClick(R.id.vp_guide)
    public void onViewClicked() {

    }
}
