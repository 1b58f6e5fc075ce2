/*
 * Adds two ranking lists to the response envelope. rankList rows carry a uid, profit, rank and a
 * reward with a name and image, while nearbyList rows carry only uid, profit and rank.
 * HIstoryListModel reuses RankListBean by subclassing it.
 */
package com.ixmedor.app.bean;

import java.util.List;

/**
 * A ranking: the top of the list and the user's neighbourhood.
 */
public class ListModel extends BaseData {
    private List<RankListBean> rankList;
    /**
     * The user's own neighbourhood of the ranking.
     */
    private List<NearbyListBean> nearbyList;

    public List<RankListBean> getRankList() {
        return rankList;
    }

    public List<NearbyListBean> getNearbyList() {
        return nearbyList;
    }

    public static class RankListBean {
        private String uid;
        /**
         * profit is a double here, while ListBusinesEntity keeps it as text.
         */
        private double profit;
        private int rank;
        /**
         * reward stays null when it is never set, so callers check it before reading the name or
         * image.
         */
        private RewardBean reward;

        public String getUid() {
            return uid;
        }

        public double getProfit() {
            return profit;
        }

        public int getRank() {
            return rank;
        }

        public RewardBean getReward() {
            return reward;
        }

        public static class RewardBean {
            private String name;
            private String image;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }
        }
    }

    /**
     * Has the same fields as RankListBean minus the reward, declared separately rather than shared
     * through inheritance.
     */
    public static class NearbyListBean {
        private String uid;
        private double profit;
        private int rank;

        public String getUid() {
            return uid;
        }

        public double getProfit() {
            return profit;
        }

        public int getRank() {
            return rank;
        }
    }
}
