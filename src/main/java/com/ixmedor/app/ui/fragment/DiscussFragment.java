/*
 * A topic screen whose only behavior is navigation: tapping any of three rows, bound by ID, opens
 * a different screen. The lifecycle hooks here do nothing.
 */
package com.ixmedor.app.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixmedor.app.R;
import com.ixmedor.app.ui.activity.WebActivity;
import com.ixmedor.app.ui.activity.hottalk.NewsHotActivity;
import com.ixmedor.app.ui.activity.hottalk.SSEActivity;
import com.ixmedor.app.ui.base.BaseFragment;
import com.ixmedor.app.ui.widget.CircleImageView;
import com.ixmedor.app.utils.ActivityLauncher;
import com.ixmedor.app.utils.AppUtils;

/**
 * 话题
 */

public class DiscussFragment extends BaseFragment {
	@BindView(R.id.iv_dreamss)
	ImageView ivDreamss;
	@BindView(R.id.rl_guNews)
	RelativeLayout rlGuNews;
	@BindView(R.id.tv_open_prize_time)
	TextView tvOpenPrizeTime;
	@BindView(R.id.iv_dream)
	ImageView ivDream;
	@BindView(R.id.rl_danmu)
	RelativeLayout rlDanmu;
	@BindView(R.id.rl_everyday_headlines)
	RelativeLayout rlEverydayHeadlines;
	@BindView(R.id.circleImageView)
	CircleImageView circleImageView;
	@BindView(R.id.iv_temp)
	ImageView ivTemp;


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_discuss;
	}


	@Override
	protected void initView() {

	}

	@Override
	protected void initListener() {

	}


	/**
	 * One handler serves all three rows and picks the action by the clicked view's ID. The
	 * headlines and danmu rows open activities by class, and the news row calls WebActivity.start
	 * with null and the gu_news string resource. Any other ID does nothing.
	 */
	@OnClick({R.id.rl_everyday_headlines, R.id.rl_danmu, R.id.rl_guNews})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rl_everyday_headlines:
				ActivityLauncher.startActivityByClass(getActivity(), NewsHotActivity.class);
				break;
			case R.id.rl_danmu:
				startActivity(new Intent(getContext(), SSEActivity.class));
				break;
			case R.id.rl_guNews:
				WebActivity.start(getActivity(), null, AppUtils.getString(R.string.gu_news));
				break;
		}
	}
}
