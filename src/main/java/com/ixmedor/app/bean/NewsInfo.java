package com.ixmedor.app.bean;

import java.util.List;

/**
 * A page of system notifications.
 */
public class NewsInfo extends BaseData {
    /**
     * Where the next page starts.
     */
    private Long timestamp;
    private List<Data> data;

    public Long getTimestamp() {
        return timestamp;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        /**
         * HTML.
         */
        private String content;
        /**
         * Epoch milliseconds as a string.
         */
        private String createdAt;

        public String getContent() {
            return content;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
