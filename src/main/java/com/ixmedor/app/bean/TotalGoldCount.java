/*
 * Serializable holder of a reward gold amount kept as text; the sample's thirteen-digit value
 * exceeds int range.
 */
package com.ixmedor.app.bean;

import java.io.Serializable;

public class TotalGoldCount implements Serializable{

    /**
     * rewardGold : 1111111111111
     */

    private String rewardGold;

    public String getRewardGold() {
        return rewardGold;
    }

    public void setRewardGold(String rewardGold) {
        this.rewardGold = rewardGold;
    }
}
