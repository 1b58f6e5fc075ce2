/*
 * A screen built from activity_my_fans with the shared title bar, whose left title is set to 我的粉丝.
 * Clicks on the back area go to a listener built from this activity.
 */
package com.ixmedor.app.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.ixmedor.app.R;
import com.ixmedor.app.ui.base.BaseActivity;

/**
 * 我的粉丝
 */

public class MyFansActivity extends BaseActivity{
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


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_fans;
    }

    @Override
    protected void initViews() {
        barLeftTitle.setText("我的粉丝");
        StatusBarUtil.a(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    protected void initListeners() {
        // Only the back area gets a listener; the right title, icon and action views are bound but
        // get no handlers.
        barBack.setOnClickListener(MyFansClickListener.create(this));
    }
}
