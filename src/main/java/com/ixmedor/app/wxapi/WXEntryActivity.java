/*
 * Receives WeChat's callbacks. Every intent the activity gets, at creation or later, is offered to
 * the shared IWXAPI, which calls back onReq or onResp and reports whether the intent came from
 * WeChat. Answers are routed by type to the sign-in or payment handler, and the activity finishes
 * only when the intent was WeChat's.
 */
package com.ixmedor.app.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.pay.WeChatPay;
import com.social.WXapi;
import com.social.sso.wechat.CustomWeChatSSoProxy;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * The activity WeChat answers the app through (it must live at &lt;package&gt;.wxapi.WXEntryActivity).
 * A sign-in's answer goes to CustomWeChatSSoProxy, a payment's to WeChatPay; after an answer it
 * closes. LoginActivity extends it as its base; its own intents are no WeChat answers, so it stays.
 */
public class WXEntryActivity extends RxAppCompatActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleWeChatIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current for later reads, because onNewIntent does not
        // replace the stored intent by itself.
        setIntent(intent);
        handleWeChatIntent(intent);
    }

    private void handleWeChatIntent(Intent intent) {
        if (WXapi.getIWXAPIInstance(this).handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Sign-in answers are told apart by their class and payment answers by their command type.
        // Any other answer, such as a share's, is dropped.
        if (resp instanceof SendAuth.Resp) {
            CustomWeChatSSoProxy.onResp((SendAuth.Resp) resp);
        } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WeChatPay.onResp(resp);
        }
    }
}
