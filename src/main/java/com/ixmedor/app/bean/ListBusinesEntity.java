/*
 * Describes one row of a ranking screen and declares a setter for nearly every field. The type
 * picks the row kind, and the first, second and three flags mark the top three places. overself
 * marks the user's own row, and history holds nested HistoryEntity rows for the past-winners kind.
 * Profit is kept as a String here, unlike the double in ListModel's rows.
 */
package com.ixmedor.app.bean;

import java.util.List;

/**
 * A row of a ranking list; the rows are cached as JSON.
 */
public class ListBusinesEntity {
    /**
     * 1 the winners of past periods (history), 2 a ranking row, 3 a placeholder row.
     */
    private int type;
    private int flagType;
    /**
     * first, second and three are separate flags, so setting one does not clear the others.
     */
    private boolean first;
    private boolean second;
    private boolean three;
    /**
     * The row of the signed-in user.
     */
    private boolean overself;
    /**
     * Only a setter is declared for isplaceholder; the placeholder kind is also given by type 3.
     */
    private boolean isplaceholder;
    private String uid;
    private String userName;
    private String headUrl;
    /**
     * A String, so a number taken from ListModel must be turned into text before setProfit.
     */
    private String profit;
    /**
     * rank is an int and defaults to 0 when it is never set.
     */
    private int rank;
    private String rewardImage;
    private String rewardName;
    /**
     * Nested rows for the history kind; the list is null unless setHistory was called.
     */
    private List<HistoryEntity> history;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFlagType() {
        return flagType;
    }

    public void setFlagType(int flagType) {
        this.flagType = flagType;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isSecond() {
        return second;
    }

    public void setSecond(boolean second) {
        this.second = second;
    }

    public boolean isThree() {
        return three;
    }

    public void setThree(boolean three) {
        this.three = three;
    }

    public boolean isOverself() {
        return overself;
    }

    public void setOverself(boolean overself) {
        this.overself = overself;
    }

    public void setIsplaceholder(boolean isplaceholder) {
        this.isplaceholder = isplaceholder;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getRewardImage() {
        return rewardImage;
    }

    public void setRewardImage(String rewardImage) {
        this.rewardImage = rewardImage;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public List<HistoryEntity> getHistory() {
        return history;
    }

    /**
     * The list is stored as given, not copied.
     */
    public void setHistory(List<HistoryEntity> history) {
        this.history = history;
    }

    /**
     * A past winner inside a history row, with its own type, user fields, profit text and reward
     * name.
     */
    public static class HistoryEntity {
        private int type;
        private String uid;
        private String userName;
        private String headUrl;
        private String profit;
        private String rewardname;
        /**
         * reqardimage keeps its spelling, and any JSON key mapped from the field name keeps that
         * spelling too.
         */
        private String reqardimage;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getProfit() {
            return profit;
        }

        public void setProfit(String profit) {
            this.profit = profit;
        }

        public String getRewardname() {
            return rewardname;
        }

        public void setRewardname(String rewardname) {
            this.rewardname = rewardname;
        }

        public void setReqardimage(String reqardimage) {
            this.reqardimage = reqardimage;
        }
    }
}
