/*
 * Shows the screen that follows a number purchase, with a raised-amount title built from intent
 * extras, and lets the user share one ShareScene to WeChat, WeChat timeline, Weibo, QQ, QZone or a
 * system share sheet. handleIntent fills event and currentGold, and initViews then reads them to
 * build the title. Each share method stamps the shared shareScene with a type code before sending,
 * and onNewIntent relies on that code to route a Weibo result back. closeAndClearNums, openRecords
 * and onBackPressed each post a "clearNums" MessageEvent on the default EventBus.
 */
package com.ixmedor.app.ui.activity.playstock;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.social.ShareUtil;
import com.social.bean.ShareScene;
import com.social.share.ShareProxy;
import com.ixmedor.app.R;
import com.ixmedor.app.bean.Event;
import com.ixmedor.app.bean.MessageEvent;
import com.ixmedor.app.ui.base.BaseActivity;
import com.ixmedor.app.ui.dialog.ShareDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.greenrobot.eventbus.EventBus;

public class NumPaySuccessActivity extends BaseActivity implements IWeiboHandler.Response, ShareDialog.OnShareListener {

  private static String TAG = "NumPaySuccessActivity";
  private ShareDialog shareDialog;

  @Override protected int getLayoutId() {
    return R.layout.activity_num_pay_success;
  }

  @BindView(R.id.rl_view_bar_title) RelativeLayout rlViewBarTitle;
  @BindView(R.id.tv_welfare_title) TextView tvWelfareTitle;
  @BindView(R.id.tv_welfare_intro) TextView tvWelfareIntro;
  @BindView(R.id.tv_share) TextView tvShare;
  @BindView(R.id.btn_ok) TextView btnOk;
  @BindView(R.id.bar_left_title) TextView barLeftTitle;
  @BindView(R.id.bar_back) LinearLayout barBack;
  @BindView(R.id.bar_right_title) TextView barRightTitle;
  @BindView(R.id.bar_right_icon) ImageView barRightIcon;
  @BindView(R.id.bar_action) RelativeLayout barAction;

  /**
   * Gold count from the "current_gold" extra, 0 when that extra is absent; it is the only number
   * used in the raised-amount calculation.
   */
  private long currentGold;
  /**
   * Parcelable "event" extra; when it is null, the title keeps its layout text.
   */
  private Event event;

  @Override protected void initViews() {
    barLeftTitle.setText("圆梦加速");
    barRightIcon.setBackgroundResource(R.drawable.ic_share);
    barRightIcon.setVisibility(View.GONE);
    com.jaeger.library.a_2.a(this, getResources().getColor(R.color.white), 0);

    // The event and its total order amount only decide whether the title is set; the figure itself
    // comes from currentGold, not from the order amount.
    if (event != null && event.getTotalOrderAmount() != null) {
      // 40% of the current gold, divided by 1000, is shown as the raised amount
      BigDecimal bigDecimal = new BigDecimal(currentGold);
      // For example, currentGold 12345 gives 12345 × 0.4 = 4938.0; dividing by 1000 gives 4.938,
      // and rounding down to two places shows 4.93. Division by 1000 always terminates, so the
      // unscaled divide cannot throw.
      String  juan = bigDecimal.multiply(new BigDecimal("0.4")).divide(new BigDecimal(1000)).setScale(2, RoundingMode.DOWN).toString();
      String welfareTitle = String.format("圆梦计划共募集%s元善款",juan);
      tvWelfareTitle.setText(welfareTitle);
    }

  }

  @Override protected void handleIntent(Intent intent) {
    super.handleIntent(intent);
    event = intent.getParcelableExtra("event");
    currentGold = intent.getLongExtra("current_gold", 0);
  }

  @Override protected void initListeners() {
    barBack.setOnClickListener(NumPaySuccessBackClickListener.create(this));
    tvShare.setOnClickListener(NumPaySuccessShareClickListener.create(this));
    barAction.setOnClickListener(NumPaySuccessBarShareClickListener.create(this));
    btnOk.setOnClickListener(NumPaySuccessOkClickListener.create(this));
  }

  final void closeAndClearNums() {
    EventBus.getDefault().post(new MessageEvent("clearNums"));
    finish();
  }

  /**
   * Does the same clearing as closeAndClearNums, but starts NumOrderActivity before finishing, so
   * the user lands on that screen.
   */
  final void openRecords() {
    EventBus.getDefault().post(new MessageEvent("clearNums"));
    startActivity(new Intent(this, NumOrderActivity.class));
    finish();
  }

  /**
   * Every share method uses this one scene object and overwrites its type, so the value left here
   * tells onNewIntent which channel was used last.
   */
  ShareScene shareScene = new ShareScene(0, "玩股趣", 2, "微信，微博， QQ分享", "圆梦加速", "http://img.example/avatar.png", "http://share.example/topic");

  @Override public void onWechatShare() {
    shareScene.setType(2);
    ShareUtil.shareToWeChat(NumPaySuccessActivity.this, shareScene);
  }

  @Override public void onWechatTimelineShare() {
    shareScene.setType(3);
    ShareUtil.shareToWeChatTimeline(NumPaySuccessActivity.this, shareScene);
  }

  /**
   * onNewIntent checks for type 1, so the type must be set before the Weibo call for the result
   * intent to be routed.
   */
  @Override public void onWeiboShare() {
    shareScene.setType(1);
    ShareUtil.shareToWeibo(this, shareScene);
  }

  @Override public void onQqShare() {
    shareScene.setType(4);
    ShareUtil.shareToQQ(NumPaySuccessActivity.this, shareScene);
  }

  @Override public void onQzoneShare() {
    shareScene.setType(5);
    ShareUtil.shareToQZone(NumPaySuccessActivity.this, shareScene);
  }

  /**
   * Type 0 marks the system share route. The text extra joins the title and URL with "\n\r", and
   * the description goes into the subject.
   */
  @Override public void onMoreShare() {
    shareScene.setType(0);
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_TEXT, shareScene.getTitle() + "\n\r" + shareScene.getUrl());
    intent.putExtra(Intent.EXTRA_TITLE, shareScene.getTitle());
    intent.putExtra(Intent.EXTRA_SUBJECT, shareScene.getDesc());
    startActivity(intent);
  }

  /**
   * Creates the dialog on first use and reuses the same instance on later calls.
   */
  final void showShareDialog() {
    if (shareDialog == null) {
      shareDialog = new ShareDialog();
    }
    shareDialog.show(getSupportFragmentManager(), "ShareDialog");
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Weibo share results come back through a new intent
    if (shareScene.getType() == 1) {
      // Runs only when the last share stamped type 1; after any other share, a new intent goes
      // only to super.
      ShareProxy.shareToWeiboCallback(intent, this);
    }
  }

  //分享到微博的回调
  @Override public void onResponse(BaseResponse baseResponse) {
    switch (baseResponse.errCode) {
      default:
        break;
    }
  }

  //分享到QQ的回调
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only these two request codes are forwarded to the QQ callback; every other result goes only
    // to super.
    if (requestCode == 10104 || requestCode == 10103) {
      ShareProxy.shareToQCallback(requestCode, resultCode, data);
    }
  }

  @Override public void onBackPressed() {
    // The event is posted after super has handled the back press, so subscribers hear of it as the
    // screen is leaving.
    super.onBackPressed();
    EventBus.getDefault().post(new MessageEvent("clearNums"));
  }
}
