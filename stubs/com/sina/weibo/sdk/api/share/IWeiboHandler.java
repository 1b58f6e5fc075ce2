// Stand-in for the old Weibo SDK's IWeiboHandler (Weibo share SDK, old API not served).
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    interface Response {
        void onResponse(BaseResponse response);
    }
}
