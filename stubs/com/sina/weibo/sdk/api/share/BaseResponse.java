// Stand-in for the old Weibo SDK's BaseResponse (Weibo share SDK, old API not served): the outcome of a share.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {

    public int errCode;
    public String errMsg;
}
