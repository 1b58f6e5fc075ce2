/*
 * Data holder for one quest condition row, with getters and setters that only store and return
 * values.
 */
package com.ixmedor.app.db;

/**
 * The condition that completes a quest (template table t_s_quest_condition).
 */
public class T_s_quest_condition {

    private Long id;
    /**
     * Points at a T_s_quest row by its id. It is an int here while T_s_quest.id is a Long, so a
     * lookup must convert between them. 0 when unset.
     */
    private int quest_id;
    /**
     * An int kind code, stored as given.
     */
    private int kind_id;
    private String name;
    private String mark;
    /**
     * Named is_accumulate, so its getter is isIs_accumulate. It is false until set.
     */
    private boolean is_accumulate;
    /**
     * An int version number, stored as given and 0 when unset.
     */
    private int update_version;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getQuest_id() {
        return quest_id;
    }

    public void setQuest_id(int quest_id) {
        this.quest_id = quest_id;
    }

    public int getKind_id() {
        return kind_id;
    }

    public void setKind_id(int kind_id) {
        this.kind_id = kind_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public boolean isIs_accumulate() {
        return is_accumulate;
    }

    public void setIs_accumulate(boolean is_accumulate) {
        this.is_accumulate = is_accumulate;
    }

    public int getUpdate_version() {
        return update_version;
    }

    public void setUpdate_version(int update_version) {
        this.update_version = update_version;
    }
}
