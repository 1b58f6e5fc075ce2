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
        return BASE_URL;
    }

}
