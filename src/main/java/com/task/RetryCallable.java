/*
 * Makes one blocking GET through OkHttpUtils per call() and returns the body text on a 200 answer.
 * The same instance can be called again for each retry.
 */
package com.task;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.Callable;

import okhttp3.Response;

/**
 * One attempt of a retried download: fetches the address and returns the body text. Any answer
 * other than 200 returns null, which the retryer takes as "try again"; an IOException goes to the
 * retryer as it is.
 */
public class RetryCallable implements Callable<String> {

    private final String url;

    public RetryCallable(String url) {
        this.url = url;
    }

    @Override
    public String call() throws Exception {
        Response response = OkHttpUtils.get().url(url).build().execute();
        // The finally block closes the response on every path, including after the body has been
        // read into a string.
        try {
            if (response.code() == 200 && response.body() != null) {
                return response.body().string();
            }
            return null;
        } finally {
            response.close();
        }
    }
}
