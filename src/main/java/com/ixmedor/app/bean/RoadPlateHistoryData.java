/*
 * Holds one page of a room's past games, wrapped as record.content, where each entry gives a
 * nickname and the game's open and close values. Callers reach the games through getRecord and
 * then getContent, and neither field is initialized in this class.
 */
package com.ixmedor.app.bean;

import java.util.List;

/**
 * A page of past games of a room.
 */
public class RoadPlateHistoryData extends BaseData {
    private RecordBean record;

    public RecordBean getRecord() {
        return record;
    }

    public static class RecordBean {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {
            private String nickName;
            private double open;
            private double close;

            public String getNickName() {
                return nickName;
            }

            public double getOpen() {
                return open;
            }

            public double getClose() {
                return close;
            }
        }
    }
}
