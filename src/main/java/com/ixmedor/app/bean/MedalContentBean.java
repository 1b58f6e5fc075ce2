/*
 * Holds the user's progress in each achievement as a list of pairs, each an achievement id and the
 * user's current value for it, read through getters only.
 */
package com.ixmedor.app.bean;

import java.util.List;

/**
 * The user's progress in each achievement.
 */
public class MedalContentBean extends BaseData {
    private List<AllMedalList> data;

    public List<AllMedalList> getData() {
        return data;
    }

    public static class AllMedalList {
        private long achievementId;
        private int value;

        public long getAchievementId() {
            return achievementId;
        }

        public int getValue() {
            return value;
        }
    }
}
