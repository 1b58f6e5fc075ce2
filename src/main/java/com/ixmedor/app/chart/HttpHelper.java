/*
 * Blocking GET helper with its own default OkHttpClient, separate from ApiClient's cached one.
 */
package com.ixmedor.app.chart;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHelper {
    private static OkHttpClient client = new OkHttpClient();

    public static String fetch(String url) throws IOException {
        Request request = new Request.Builder().url(com.ixmedor.app.api.ApiUrls.map(url)).build();
        Response response = client.newCall(request).execute();
        // Non-2xx responses give null, while transport failures still throw IOException.
        return response.isSuccessful() ? response.body().string() : null;
    }
}
