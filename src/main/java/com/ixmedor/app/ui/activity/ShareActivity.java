/*
 * Builds one ShareScene from the starting intent's title, desc, thumbnail and url extras and the
 * app name. Each share method then sets the scene's type and hands it to the matching ShareUtil
 * call. Because the same scene object is reused, each method overwrites the type that an earlier
 * share left behind.
 */
package com.ixmedor.app.ui.activity;

import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;

import com.ixmedor.app.R;
import com.ixmedor.app.ui.base.BaseActivity;
import com.social.ShareUtil;
import com.social.bean.ShareScene;

/**
 * Shares the page the starting intent names (extras title, desc, thumbnail, url) to WeChat, the
 * WeChat timeline, QQ, QZone or Weibo, one button each. The scene's type tells the share target, as
 * in the other share screens.
 */
public class ShareActivity extends BaseActivity {

    @BindView(R.id.btn_share_weixin)
    Button btnShareWeixin;
    @BindView(R.id.btn_share_pengyou)
    Button btnSharePengyou;
    @BindView(R.id.btn_share_qq)
    Button btnShareQq;
    @BindView(R.id.btn_share_qqzq)
    Button btnShareQqzq;
    @BindView(R.id.btn_share_weibo)
    Button btnShareWeibo;

    /**
     * Stays null until handleIntent runs; the share methods dereference it, so they must run after
     * that.
     */
    private ShareScene shareScene;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // getStringExtra returns null for an absent key, so any missing extra is passed into the
        // scene as null.
        shareScene = new ShareScene(0, getString(R.string.app_name), 2, intent.getStringExtra("title"),
                intent.getStringExtra("desc"), intent.getStringExtra("thumbnail"), intent.getStringExtra("url"));
    }

    /**
     * The type is set again before every call because another share method may have changed it on
     * this shared scene; WeChat uses 2, the timeline 3, Weibo 1, QQ 4 and QZone 5.
     */
    void weixinShare() {
        shareScene.setType(2);
        ShareUtil.shareToWeChat(this, shareScene);
    }

    void penyouShare() {
        shareScene.setType(3);
        ShareUtil.shareToWeChatTimeline(this, shareScene);
    }

    void weiboShare() {
        shareScene.setType(1);
        ShareUtil.shareToWeibo(this, shareScene);
    }

    void qqShare() {
        shareScene.setType(4);
        ShareUtil.shareToQQ(this, shareScene);
    }

    void qqzqShare() {
        shareScene.setType(5);
        ShareUtil.shareToQZone(this, shareScene);
    }
}
