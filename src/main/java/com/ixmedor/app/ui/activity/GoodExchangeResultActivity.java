/*
 * Shows the outcome of an exchange, with the good's name taken from the launching intent, and
 * offers sharing and leaving. The next button and the back key post FlagHolder(true) on EventBus
 * before the screen closes. The share bar opens ShareDialog, whose callbacks set shareScene's type
 * and pass it to ShareUtil. onNewIntent and onActivityResult pass platform replies on to
 * ShareProxy.
 */
package com.ixmedor.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.social.ShareUtil;
import com.social.bean.ShareScene;
import com.social.share.ShareProxy;
import com.ixmedor.app.R;
import com.ixmedor.app.model.FlagHolder;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.dialog.ShareDialog;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ShareDialog.OnShareListener for the share choices, and IWeiboHandler.Response, whose
 * onResponse takes no action for any code.
 */
public class GoodExchangeResultActivity extends BaseActivity implements IWeiboHandler.Response, ShareDialog.OnShareListener {
    @BindView(R.id.iv_leftarrow)
    ImageView ivLeftarrow;
    @BindView(R.id.bar_left_title)
    TextView barLeftTitle;
    @BindView(R.id.bar_back)
    LinearLayout barBack;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.bar_right_title)
    TextView barRightTitle;
    @BindView(R.id.bar_right_icon)
    ImageView barRightIcon;
    @BindView(R.id.bar_action)
    RelativeLayout barAction;
    @BindView(R.id.rl_view_bar_title)
    RelativeLayout rlViewBarTitle;
    @BindView(R.id.good_name)
    TextView goodName;
    @BindView(R.id.btn_next)
    TextView btnNext;
    private String type;

    private String goodType;

    /**
     * One scene object is changed by every share method. Its type records the last chosen target,
     * which onNewIntent reads to decide whether to forward to the Weibo callback.
     */
    ShareScene shareScene = new ShareScene(0, "示例应用", 2,
            "微信，微博， QQ分享", "圆梦加速", "http://cdn.example/avatar.png?s=73&d=retro", "http://www.v2ex.com/t/238165");
    private ShareDialog shareDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_excharge_result;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // initViews reads goodType, so this must run before it.
        type = intent.getStringExtra("type");
        goodType = intent.getStringExtra("good_type");
    }

    @Override
    protected void initViews() {
        barLeftTitle.setText("兑换成功");
        barRightIcon.setBackgroundResource(R.drawable.ic_share);
        barRightIcon.setVisibility(View.GONE);
        StatusBarUtil.a(this, getResources().getColor(R.color.white), 0);


        // A null or empty extra keeps the layout's own text in goodName.
        if (!TextUtils.isEmpty(goodType)) {
            goodName.setText(goodType);
        }

    }

    @Override
    protected void initListeners() {
        // throttleFirst drops further clicks for 500 ms after one is handled, so a double tap
        // cannot open two dialogs or finish twice.
        RxView.clicks(barBack)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(GoodExchangeResultConsumer.create(this));
        RxView.clicks(barAction)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showShareDialog();
                    }
                });
        RxView.clicks(btnNext)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // FlagHolder(true) is posted before finish, as onBackPressed also does, so
                        // subscribers hear of it on either way out.
                        EventBus.getDefault().post(new FlagHolder(true));
                        finish();
                    }
                });

    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new FlagHolder(true));
        super.onBackPressed();
    }

    private void showShareDialog() {
        // One dialog instance is created lazily and reused across taps.
        if (shareDialog == null) {
            shareDialog = new ShareDialog();
        }
        shareDialog.show(getSupportFragmentManager(), "ShareDialog");
    }

    @Override
    public void onWechatShare() {
        // The type values set in these methods are this class's own codes. Only 1, set for Weibo,
        // is checked later, in onNewIntent.
        shareScene.setType(2);
        ShareUtil.shareToWeChat(this, shareScene);
    }

    @Override
    public void onWechatTimelineShare() {
        shareScene.setType(3);
        ShareUtil.shareToWeChatTimeline(this, shareScene);
    }

    @Override
    public void onWeiboShare() {
        shareScene.setType(1);
        ShareUtil.shareToWeibo(this, shareScene);
    }

    @Override
    public void onQqShare() {
        shareScene.setType(4);
        ShareUtil.shareToQQ(this, shareScene);
    }

    @Override
    public void onQzoneShare() {
        shareScene.setType(5);
        ShareUtil.shareToQZone(this, shareScene);
    }

    @Override
    public void onMoreShare() {
        shareScene.setType(0);
        // The system share path sends the title and URL as plain text, joined by "\n\r".
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareScene.getTitle() + "\n\r" + shareScene.getUrl());
        intent.putExtra(Intent.EXTRA_TITLE, shareScene.getTitle());
        intent.putExtra(Intent.EXTRA_SUBJECT, shareScene.getDesc());
        startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is treated as a Weibo reply only when the last share went to Weibo (type
        // 1).
        if (shareScene.getType() == 1) {
            ShareProxy.shareToWeiboCallback(intent, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes are forwarded to the QQ share callback. Other results go
        // only to the superclass.
        if (requestCode == 10104 || requestCode == 10103) {
            ShareProxy.shareToQCallback(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        switch (baseResponse.errCode) {
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, through GoodExchangeResultActivity_ViewBinding, once
        // super.onCreate has returned.
        ButterKnife.bind(this);
    }
}
