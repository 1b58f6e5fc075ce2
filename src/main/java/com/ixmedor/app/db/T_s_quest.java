/*
 * Data holder for one quest row: name, type, start and end time, active flag and gold reward. The
 * getters and setters only store and return values.
 */
package com.ixmedor.app.db;

/**
 * A quest of the bounty list (template table t_s_quest).
 */
public class T_s_quest {

    private Long id;
    private String name;
    private String type;
    /**
     * Start and end times are plain strings and are never parsed here. Any check of whether a
     * quest is running has to parse them elsewhere.
     */
    private String start_time;
    private String end_time;
    /**
     * The field is named is_active, so its getter is isIs_active. It is false until set.
     */
    private boolean is_active;
    /**
     * An int that reads 0 when unset, which cannot be told apart from a quest with no reward.
     */
    private int reward_gold;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public boolean isIs_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public int getReward_gold() {
        return reward_gold;
    }

    public void setReward_gold(int reward_gold) {
        this.reward_gold = reward_gold;
    }
}
