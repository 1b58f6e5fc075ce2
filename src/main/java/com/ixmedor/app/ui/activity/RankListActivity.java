/*
 * Shows ranking lists as three tabs in a ViewPager: day, week and month, in that order in both the
 * titles and the fragments. Intent extras steer the screen. rank "1" chooses one fragment set and
 * anything else chooses the other. type "2" opens the rules dialog and starts on the month tab.
 * isFromAd and a stored guideSteps value decide whether a one-time guide dialog also appears. The
 * right title-bar icon reopens the rules dialog, and the left title or arrow closes the screen.
 */
package com.ixmedor.app.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixmedor.app.App;
import com.ixmedor.app.R;
import com.ixmedor.app.ui.adapter.ViewPagerAdapter;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.base.BaseFragment;
import com.ixmedor.app.ui.dialog.NewGuideAfterDescDialog;
import com.ixmedor.app.ui.dialog.RankRulesDialog;
import com.ixmedor.app.ui.fragment.DayListFragment;
import com.ixmedor.app.ui.fragment.DayMoniListFragment;
import com.ixmedor.app.ui.fragment.MonthListFragment;
import com.ixmedor.app.ui.fragment.MonthMoniListFragment;
import com.ixmedor.app.ui.fragment.WeekyListFragment;
import com.ixmedor.app.ui.fragment.WeekyMoniListFragment;
import com.ixmedor.app.utils.AppUtils;
import com.ixmedor.app.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class RankListActivity extends BaseActivity {
    @BindView(R.id.iv_leftarrow)
    ImageView       ivLeftarrow;
    @BindView(R.id.bar_left_title)
    TextView        barLeftTitle;
    @BindView(R.id.bar_back)
    LinearLayout    barBack;
    @BindView(R.id.bar_title)
    TextView        barTitle;
    @BindView(R.id.bar_right_title)
    TextView        barRightTitle;
    @BindView(R.id.bar_right_icon)
    ImageView       barRightIcon;
    @BindView(R.id.bar_action)
    RelativeLayout  barAction;
    @BindView(R.id.rl_view_bar_title)
    RelativeLayout  rlViewBarTitle;


    private List<BaseFragment> fragments;
    private List<String>       titles;
    @BindView(R.id.tvbLayout)
    TabLayout  mTvbLayout;
    @BindView(R.id.viewPager)
    ViewPager  mViewPager;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_ranklist;

    }

    @Override
    protected void initviews() {
        System.currentTimeMillis();

        com.jaeger.library.a_2.a(RankListActivity.this, getResources().getColor(R.color.white), 255);

        // The guide dialog appears only when type is "2", isFromAd is not "1", and the stored
        // guideSteps value is 0 or below. Storing 100 afterwards keeps it from showing on later
        // visits.
        if(TextUtils.equals(getIntent().getStringExtra("type"),"2")){
            RankRulesDialog descDialog = new RankRulesDialog();
            descDialog.show(getSupportFragmentManager(), "showDescDialog");
            if(!TextUtils.equals(getIntent().getStringExtra("isFromAd"),"1")){
                NewGuideAfterDescDialog newGuide = new NewGuideAfterDescDialog();
                int guideSteps = SpUtils.getInt(App.getContext(), "guideSteps", 0);
                if(guideSteps<=0){
                    newGuide.show(getSupportFragmentManager(), "NewGuideAfterDescDialog");
                    SpUtils.putInt(App.getContext(),"guideSteps",100);
                }

            }
        }
        // The titles list order must match the fragment order below, since both are handed to the
        // same adapter.
        titles = new ArrayList<>();
        titles.add("日榜");
        titles.add("周榜");
        titles.add("月榜");

        fragments = new ArrayList<>();
        if (getIntent() != null) {
            String rank = getIntent().getStringExtra("rank");
            // Only the exact value "1" selects the first set. A missing or other value selects the
            // second set.
            if (rank != null && TextUtils.equals(rank, "1")) {
                fragments.add(new DayListFragment());
                fragments.add(new WeekyListFragment());
                fragments.add(new MonthListFragment());
            } else {
                fragments.add(new DayMoniListFragment());
                fragments.add(new WeekyMoniListFragment());
                fragments.add(new MonthMoniListFragment());
            }

        }


        mTvbLayout.addTab(mTvbLayout.newTab().setText(titles.get(0)));
        mTvbLayout.addTab(mTvbLayout.newTab().setText(titles.get(1)));
        mTvbLayout.addTab(mTvbLayout.newTab().setText(titles.get(2)));

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(viewPagerAdapter);
        // Links the tabs and the pager, so selecting a tab changes the page and swiping changes
        // the selected tab.
        mTvbLayout.setupWithViewPager(mViewPager);
        long end = System.currentTimeMillis();
        System.out.println("Time------initview" +end);
        // Index 2 is the third page, the month list.
        if(TextUtils.equals(getIntent().getStringExtra("type"),"2")){
            mViewPager.setCurrentItem(2);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Styles the title bar and sets its text and icon here, after the superclass listener
        // setup.
        rlViewBarTitle.setBackground(AppUtils.getDrawable(R.drawable.shape_no_corners_white));
        barLeftTitle.setText(AppUtils.getString(R.string.rank_list));
        barRightIcon.setImageResource(R.drawable.description);
        barRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RankRulesDialog descDialog = new RankRulesDialog();
                descDialog.show(getSupportFragmentManager(), "showDescDialog");
            }
        });
    }

    /**
     * Both the left title and the left arrow close the screen. The generated binding routes their
     * clicks here.
     */
    @OnClick({R.id.bar_left_title, R.id.iv_leftarrow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_left_title:
            case R.id.iv_leftarrow:
                finish();
                break;
        }
    }

}
