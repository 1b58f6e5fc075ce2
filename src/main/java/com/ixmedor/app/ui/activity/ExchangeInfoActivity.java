/*
 * Shows the exchange-information screen. The base activity uses the layout returned by
 * getLayoutId, initViews sets the title text, and initListeners attaches a listener to the back
 * bar.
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

public class ExchangeInfoActivity extends BaseActivity {
    @BindView(R.id.bar_left_title)
    TextView barLeftTitle;        //标题
    @BindView(R.id.bar_back)
    LinearLayout barBack;         //返回
    @BindView(R.id.bar_right_title)
    TextView barRightTitle;       //右边文字
    @BindView(R.id.bar_right_icon)
    ImageView barRightIcon;       //右边图标
    @BindView(R.id.bar_action)
    RelativeLayout barAction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_info;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.a(this, getResources().getColor(R.color.white), 0);
        barLeftTitle.setText("兑换信息");
    }

    @Override
    protected void initListeners() {
        // Only the back bar gets a listener; the right-side title, icon and action views are bound
        // but left untouched here.
        barBack.setOnClickListener(ExchangeInfoClickListener.create(this));
    }
}
