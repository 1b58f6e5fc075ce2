// Part of the stand-in for the app's own server (see StubServer): the web pages the app opens or reads
// (market and news pages, agreements, rules), each a plain HTML page named after its address.
package com.ixmedor.server;

final class Pages {

    private Pages() {
    }

    static String page(String host, String path) {
        String title;
        String text;
        if (path.endsWith("rank.htm")) {
            title = "排行榜规则";
            text = "<p>1. 排行榜按统计周期内竞猜所得金币排名。</p><p>2. 日榜、周榜、月榜分别在每日、每周、每月结束时结算。</p>"
                    + "<p>3. 上榜用户的奖励在结算后发放。</p>";
        } else {
            title = host + "/" + path;
            text = "<p>" + title + "</p>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + text + "</body></html>";
    }
}
