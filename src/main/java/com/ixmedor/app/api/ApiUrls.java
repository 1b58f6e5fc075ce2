package com.ixmedor.app.api;

/**
 * 接口地址定义
 */

public class ApiUrls {

    /**
     * Any id other than 1 or 2 returns an empty string.
     */
    public static String getBaseUrl(int api) {
        String BASE_URL = "";
        switch (api) {
            case 1://自己的服务器接口
                BASE_URL = "https://api.quotes.example/v1/";
                break;
            case 2://第三方的行情接口
                BASE_URL = "http://yunhq.sse.com.cn:32041/";
                break;
        }
        return map(BASE_URL);
    }

    /**
     * The server setting: system property ixmedor.server, else environment variable
     * IXMEDOR_SERVER, e.g. http://127.0.0.1:8765/. Unset, this returns null.
     */
    private static String getServer() {
        String server = System.getProperty("ixmedor.server");
        if (server == null || server.isEmpty()) {
            server = System.getenv("IXMEDOR_SERVER");
        }
        if (server == null || server.isEmpty()) {
            return null;
        }
        return server.endsWith("/") ? server : server + "/";
    }

    /**
     * With the server setting, scheme://host/path becomes &lt;setting&gt;host/path; unset, or for an
     * address already on that server (or an empty one), the address stays as it is.
     */
    public static String map(String url) {
        String server = getServer();
        int start = url == null ? -1 : url.indexOf("://");
        if (server == null || start < 0 || url.startsWith(server)) {
            return url;
        }
        return server + url.substring(start + 3);
    }

}
