// Stand-in for the old Weibo SDK's WeiboException (Weibo sign-in SDK, old API not served).
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
