// Stand-in for okhttputils' OkHttpUtils (com.zhy.http.okhttp, not served): builds GET requests and
// runs them on OkHttp, synchronously or with a StringCallback answered on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

    private static OkHttpUtils instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** Cancels the queued and running calls that were tagged with this object. */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static class GetBuilder {
        private String url;
        private Object tag;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, String> params = new LinkedHashMap<>();

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public GetBuilder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public GetBuilder addParams(String name, String value) {
            params.put(name, value);
            return this;
        }

        public GetBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public RequestCall build() {
            // The url passes through ApiUrls.map before it is parsed, which okhttputils does not
            // do.
            HttpUrl.Builder urlBuilder = HttpUrl.get(com.ixmedor.app.api.ApiUrls.map(url)).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
            Request.Builder request = new Request.Builder().url(urlBuilder.build()).tag(tag);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
            return new RequestCall(getInstance(), request.build());
        }
    }

    public static class RequestCall {
        private final OkHttpUtils owner;
        private final Call call;

        RequestCall(OkHttpUtils owner, Request request) {
            this.owner = owner;
            this.call = owner.client.newCall(request);
        }

        /** Runs the request on the calling thread. */
        public Response execute() throws IOException {
            return call.execute();
        }

        /** Runs the request in the background; a cancelled call reports nothing. */
        public void execute(final StringCallback callback) {
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (!call.isCanceled()) {
                        owner.mainHandler.post(() -> callback.onError(call, e, 0));
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // A cancelled call is dropped silently here, while okhttputils reports it
                        // to onError with an IOException.
                        if (call.isCanceled()) {
                            return;
                        }
                        if (!response.isSuccessful()) {
                            IOException e = new IOException("request failed, response code " + response.code());
                            owner.mainHandler.post(() -> callback.onError(call, e, 0));
                            return;
                        }
                        String body = response.body().string();
                        owner.mainHandler.post(() -> callback.onResponse(body, 0));
                    } catch (IOException e) {
                        owner.mainHandler.post(() -> callback.onError(call, e, 0));
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
