/*
 * Holds the user's progress in each quest: the quest id, whether the quest is complete, and a map
 * of counters for each condition.
 */
package com.ixmedor.app.bean;

import java.util.List;
import java.util.Map;

/**
 * The user's progress in the quests.
 */
public class RewardListModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int questId;
        private boolean complete;
        /**
         * Per condition id, e.g. {"1": {"progress": 3}}.
         */
        private Map<String, Map<String, Integer>> conditionMap;

        public int getQuestId() {
            return questId;
        }

        public boolean isComplete() {
            return complete;
        }

        /**
         * Returns the nested map as it is held, keyed first by condition id and then by counter
         * name, such as progress; a key that is missing yields null, not zero.
         */
        public Map<String, Map<String, Integer>> getConditionMap() {
            return conditionMap;
        }
    }
}
