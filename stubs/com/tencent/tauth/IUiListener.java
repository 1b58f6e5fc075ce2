// Stand-in for QQ Connect's IUiListener (QQ sign-in SDK, not served): the outcome of a QQ sign-in or share.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
