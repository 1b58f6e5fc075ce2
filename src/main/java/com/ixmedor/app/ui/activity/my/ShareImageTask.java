/*
 * Builds a WeChat image message for the finance-robot picture on a worker thread, sends it, then
 * posts message 1001 to the activity's handler so the loading dialog is closed on the main thread.
 * The scene comes from the timeline flag fixed at creation, and shareToWeChat is the only caller
 * shown that starts it.
 */
package com.ixmedor.app.ui.activity.my;

import android.graphics.BitmapFactory;

import com.social.Util;
import com.social.WXapi;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.ixmedor.app.R;

final class ShareImageTask implements Runnable {
  private final FinanceRobotActivity activity;

  private final boolean timeline;

  private ShareImageTask(
      FinanceRobotActivity activity,
      boolean timeline) {
    this.activity = activity;
    this.timeline = timeline;
  }

  public static Runnable create(FinanceRobotActivity activity,
      boolean timeline) {
    return new ShareImageTask(activity, timeline);
  }

  @Override
  public void run() {
    activity.shareBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_finance_robot);
    WXImageObject imageObject = new WXImageObject(activity.shareBitmap);
    WXMediaMessage msg = new WXMediaMessage();
    msg.mediaObject = imageObject;
    // The thumbnail comes from bytes fetched for this string resource by Util.getHtmlByteArray;
    // when that returns null, the app's default share image is compressed instead.
    byte[] datas = Util.getHtmlByteArray(activity.getString(R.string.QRcode_robot_utl));
    if (datas != null) {
      msg.thumbData = Util.compressBitmap(datas, 32.0F);
    } else {
      msg.thumbData = Util.compressBitmap(Util.getDefaultShareImage(activity), 32.0F);
    }
    activity.shareBitmap.recycle();
    final SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = Util.buildTransaction("img");
    req.message = msg;
    // true selects the timeline scene, false a one-to-one chat session.
    req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
    WXapi.getIWXAPIInstance(activity).sendReq(req);
    // If any step above throws, this message is never sent, and the loading dialog stays up.
    activity.handler.sendEmptyMessage(1001);
  }
}
