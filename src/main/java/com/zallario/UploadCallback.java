/*
 * Logs each upload result and splits it by info.isOK(): success passes the key and response to
 * onSuccess, and failure passes the status code and error to onFailure.
 */
package com.zallario;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * 七牛上传回调
 */
public abstract class UploadCallback implements UpCompletionHandler {

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        Log.i("UpFinishHandler", info.toString());
        if (info.isOK()) {
            onSuccess(key,response);
        } else {
            onFailure(info.statusCode, info.error);
        }
    }


    public abstract void onSuccess(String key, JSONObject response);

    public abstract void onFailure(int code, String errMsg);

}
