/*
 * Builds one share request per target from a ShareScene. WeChat targets go through the shared
 * IWXAPI as a webpage message with the app icon as thumbnail. QQ and Qzone get a Bundle through
 * the shared Tencent handle and ShareProxy's listener, and Weibo gets the same Bundle through
 * ShareProxy's WeiboShareAPI. The WeChat and Weibo methods return whether the request was sent.
 */
package com.social;

import android.app.Activity;
import android.os.Bundle;

import com.social.bean.ShareScene;
import com.social.share.ShareProxy;
import com.social.sso.qq.QQSSOProxy;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * Shares a page (title, description, address) to a WeChat chat, the WeChat timeline, Weibo, QQ or
 * Qzone. The outcome of each comes back to ShareProxy; the screens show nothing of it.
 */
public final class ShareUtil {

    private ShareUtil() {
    }

    public static boolean shareToWeChat(Activity activity, ShareScene scene) {
        return shareToWeChat(activity, scene, SendMessageToWX.Req.WXSceneSession);
    }

    public static boolean shareToWeChatTimeline(Activity activity, ShareScene scene) {
        return shareToWeChat(activity, scene, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * target is one of SendMessageToWX.Req's scene constants, chosen by the two public wrappers
     * above.
     */
    private static boolean shareToWeChat(Activity activity, ShareScene scene, int target) {
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(scene.getUrl()));
        msg.title = scene.getTitle();
        msg.description = scene.getDesc();
        // The thumbnail is the app icon, squeezed to at most 32 KB by Util.compressBitmap, not the
        // image at the scene's thumbnail address.
        msg.thumbData = Util.compressBitmap(Util.getDefaultShareImage(activity), 32.0F);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "webpage" followed by the current milliseconds, so shares made at
        // different moments get different ids.
        req.transaction = Util.buildTransaction("webpage");
        req.message = msg;
        req.scene = target;
        return WXapi.getIWXAPIInstance(activity).sendReq(req);
    }

    public static boolean shareToWeibo(Activity activity, ShareScene scene) {
        return ShareProxy.getWeiboShareAPI(activity).sendRequest(activity, toBundle(scene));
    }

    public static void shareToQQ(Activity activity, ShareScene scene) {
        QQSSOProxy.getTencentInstance(activity).shareToQQ(activity, toBundle(scene), ShareProxy.QQ_SHARE_LISTENER);
    }

    public static void shareToQZone(Activity activity, ShareScene scene) {
        QQSSOProxy.getTencentInstance(activity).shareToQzone(activity, toBundle(scene), ShareProxy.QQ_SHARE_LISTENER);
    }

    /**
     * The same five keys serve QQ, Qzone and Weibo; the scene's type and content type are not put
     * into the Bundle.
     */
    private static Bundle toBundle(ShareScene scene) {
        Bundle params = new Bundle();
        params.putString("title", scene.getTitle());
        params.putString("summary", scene.getDesc());
        params.putString("targetUrl", scene.getUrl());
        params.putString("imageUrl", scene.getThumbnail());
        params.putString("appName", scene.getAppName());
        return params;
    }
}
