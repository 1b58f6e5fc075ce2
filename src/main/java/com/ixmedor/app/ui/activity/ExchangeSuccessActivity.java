/*
 * Shows the exchange-success screen with a title, a share icon on the right and a done button.
 * initViews sets the title and icon, initListeners attaches listeners to the back bar and the done
 * button, and openExchangeInfo starts ExchangeInfoActivity.
 */
package com.ixmedor.app.ui.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.ixmedor.app.R;
import com.ixmedor.app.ui.base.BaseActivity;

public class ExchangeSuccessActivity extends BaseActivity {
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

    @BindView(R.id.tv_done)
    TextView tvDone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_success;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.a(this, getResources().getColor(R.color.white), 0);
        barLeftTitle.setText("兑换成功");
        // The icon is set as the view's background rather than its image, so it is stretched to
        // the view's bounds.
        barRightIcon.setBackgroundResource(R.drawable.ic_share);
    }

    @Override
    protected void initListeners() {
        barBack.setOnClickListener(ExchangeSuccessBackClickListener.create(this));
        tvDone.setOnClickListener(ExchangeSuccessDoneClickListener.create(this));
    }

    /**
     * Package-private and final, so classes in this package such as the click listeners can call
     * it; it opens the new screen without finishing this one.
     */
    final void openExchangeInfo() {
        startActivity(new Intent(this, ExchangeInfoActivity.class));
    }
}
