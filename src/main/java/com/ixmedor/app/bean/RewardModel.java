package com.ixmedor.app.bean;

/**
 * A quest (row of t_s_quest).
 */
public class RewardModel {
    private int id;
    private String name;
    /**
     * EVENT quests run between start_time and end_time.
     */
    private String type;
    private boolean is_active;
    /**
     * Epoch milliseconds as a string.
     */
    private String start_time;
    /**
     * Epoch milliseconds as a string.
     */
    private String end_time;
    private int reward_gold;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isIs_active() {
        return is_active;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getReward_gold() {
        return reward_gold;
    }
}
