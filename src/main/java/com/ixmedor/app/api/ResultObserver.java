/*
 * Base RxJava observer that subscribers extend by overriding the two empty hooks, onResult and
 * onFailure. onNext toasts any BaseData whose code is non-zero but still passes it to onResult.
 * onError maps the throwable to the app's own error bean before calling onFailure.
 */
package com.ixmedor.app.api;

import android.net.ParseException;

import com.alipay.android.phone.mrpc.core.t;
import com.google.gson.JsonParseException;
import com.ixmedor.app.App;
import com.ixmedor.app.bean.BaseData;
import com.ixmedor.app.bean.Exception;
import com.ixmedor.app.utils.AppUtils;
import com.ixmedor.app.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 统一公共的处理
 */

public class ResultObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        // The toast appears only on the main thread when t.c returns false; subscription goes
        // ahead either way.
        if (!t.c(App.getContext()) && AppUtils.isMainThread()) {
            ToastUtils.show("网络不可用");
        }
    }

    @Override
    public void onNext(T t) {
        if(t instanceof BaseData){
            BaseData data= (BaseData) t;
            if (data.getCode()!=0){
                ToastUtils.showMessage("result message:"+data.getMessage());
            }
        }
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        // Exception here is com.ixmedor.app.bean.Exception. Codes: HTTP status, 1 for parse
        // errors, 2 for ConnectException, 3 with the throwable's text otherwise.
        Exception ex;
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            exception.code();
            ex = new Exception(exception.code(), exception.getMessage());
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new Exception(1, "解析错误");
        } else if (e instanceof ConnectException) {
            ex = new Exception(2, "网络连接错误");
        } else {
            ex = new Exception(3, e.toString());
        }
        onFailure(ex);
    }

    @Override
    public void onComplete() {

    }

    public void onResult(T t) {

    }

    public void onFailure(Exception e) {

    }
}
