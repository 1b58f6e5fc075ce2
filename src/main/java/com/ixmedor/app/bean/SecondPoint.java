/*
 * Holds one page of past games as record.content, with the open and close values of each game.
 * Content sits at the top level rather than inside RecordBean, so callers name it
 * SecondPoint.Content.
 */
package com.ixmedor.app.bean;

import java.util.List;

/**
 * A page of past games: their open and close points.
 */
public class SecondPoint extends BaseData {
    private RecordBean record;

    public RecordBean getRecord() {
        return record;
    }

    public static class RecordBean {
        private List<Content> content;

        public List<Content> getContent() {
            return content;
        }
    }

    public static class Content {
        private double open;
        private double close;

        public double getOpen() {
            return open;
        }

        public double getClose() {
            return close;
        }
    }
}
