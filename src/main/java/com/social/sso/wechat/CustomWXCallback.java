/*
 * CustomWeChatSSoProxy calls exactly one of these for each sign-in that ends.
 */
package com.social.sso.wechat;

/**
 * The outcome of a WeChat sign-in: the code to trade for a token, a failure, or the user's cancel.
 */
public interface CustomWXCallback {
    void onGetCode(String code);

    void onFailure(Exception e);

    void onCancel();
}
