/*
 * Plain data record of one reward condition. Its snake_case fields match the keys in the sample
 * above, and it adds a progress count that the sample does not show.
 */
package com.ixmedor.app.bean;

public class RewardConditions {

    /**
     * kind_id : 1
     * quest_id : 1
     * name : 单注猜对
     * mark : 单注 1 2 猜对五个，返 3-5 千万积分，ANY,ANY,ANY,ANY,2,ANY
     * update_version : 0
     */

    private int id;
    /**
     * Two getters read this flag, is_accumulate() and isIs_accumulate(), and both return the same
     * value; the setter is setIs_accumulate.
     */
    private boolean is_accumulate;
    private int kind_id;
    private int quest_id;
    private String name;
    private String mark;
    private int update_version;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * This is declared after its accessors, and like the other ints it is 0 until set.
     */
    private int progress;

    public boolean is_accumulate() {
        return is_accumulate;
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

    public int getQuest_id() {
        return quest_id;
    }

    public void setQuest_id(int quest_id) {
        this.quest_id = quest_id;
    }

    public int getUpdate_version() {
        return update_version;
    }

    public void setUpdate_version(int update_version) {
        this.update_version = update_version;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


}
