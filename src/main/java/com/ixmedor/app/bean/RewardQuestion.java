/*
 * Plain data record of a user's standing on one reward quest: whether it is complete, the quest
 * id, a mark string, two progress counts and the quest's RewardModel definition, as in the sample
 * above.
 */
package com.ixmedor.app.bean;

public class RewardQuestion {

    /**
     * complete : true
     * questId : firstRegister
     * mark : {"coupon":"COUPON1"}
     * userprogress : 1
     * model : {"id":3,"kind_id":1,"quest_id":"firstRegister","name":"首次注册","mark":"首次注册可领取20元现金券","update_version":0}
     */

    private boolean complete;
    private String questId;
    /**
     * This field is a String, though the sample shows JSON object text here, so any reader must
     * parse it itself.
     */
    private String mark;
    private int userprogress;
    private RewardModel model;
    /**
     * This is kept apart from userprogress; the two are set and read independently, and the sample
     * carries only userprogress.
     */
    private int progress;

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public String getQuestId() {
        return questId;
    }

    public void setQuestId(String questId) {
        this.questId = questId;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getUserprogress() {
        return userprogress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setUserprogress(int userprogress) {
        this.userprogress = userprogress;
    }

    public RewardModel getModel() {
        return model;
    }

    public void setModel(RewardModel model) {
        this.model = model;
    }


}
