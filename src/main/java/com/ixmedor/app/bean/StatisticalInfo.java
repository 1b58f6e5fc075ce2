/*
 * Plain record of up and down statistics under one id: current counts, rates, maximum and minimum
 * counts and expected proportions, as in the sample above. toString lists all eleven fields. Each
 * of the four float values has two setters, one taking a float and one taking an int.
 */
package com.ixmedor.app.bean;

public class StatisticalInfo extends BaseData {

    /**
     * id : 307
     * upCount : 0
     * downCount : 0
     * upRate : 0.0
     * downRate : 0.0
     * maxUpCount : 6
     * maxDownCount : 13
     * minUpCount : 0
     * minDownCount : 0
     * expectUpProp : 0.0
     * expectDownProp : 0.0
     */

    private int id;
    /**
     * The counts are ints that default to 0. The sample shows current counts of 0, with a maximum
     * up count of 6 and a maximum down count of 13.
     */
    private int upCount;
    private int downCount;
    private float upRate;
    private float downRate;
    private int maxUpCount;
    private int maxDownCount;
    private int minUpCount;
    private int minDownCount;
    private float expectUpProp;
    private float expectDownProp;

    public float getUpRate() {
        return upRate;
    }

    public void setUpRate(float upRate) {
        this.upRate = upRate;
    }

    /**
     * This is the float setter for downRate; its int twin is further down, and the getter sits
     * after getMaxDownCount.
     */
    public void setDownRate(float downRate) {
        this.downRate = downRate;
    }

    public float getExpectUpProp() {
        return expectUpProp;
    }

    public void setExpectUpProp(float expectUpProp) {
        this.expectUpProp = expectUpProp;
    }

    public float getExpectDownProp() {
        return expectDownProp;
    }

    public void setExpectDownProp(float expectDownProp) {
        this.expectDownProp = expectDownProp;
    }

    @Override
    public String toString() {
        // Lists all eleven fields in declaration order, starting with id.
        return "StatisticalInfo{" +
                "id=" + id +
                ", upCount=" + upCount +
                ", downCount=" + downCount +
                ", upRate=" + upRate +
                ", downRate=" + downRate +
                ", maxUpCount=" + maxUpCount +
                ", maxDownCount=" + maxDownCount +
                ", minUpCount=" + minUpCount +
                ", minDownCount=" + minDownCount +
                ", expectUpProp=" + expectUpProp +
                ", expectDownProp=" + expectDownProp +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUpCount() {
        return upCount;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public int getDownCount() {
        return downCount;
    }

    public void setDownCount(int downCount) {
        this.downCount = downCount;
    }

    /**
     * This overloads the float setter and widens the int, so setUpRate(3) stores 3.0f. An int
     * argument picks this version and a float argument picks the float one.
     */
    public void setUpRate(int upRate) {
        this.upRate = upRate;
    }

    /**
     * This widens the int the same way as setUpRate(int): setDownRate(1) stores 1.0f.
     */
    public void setDownRate(int downRate) {
        this.downRate = downRate;
    }

    public int getMaxUpCount() {
        return maxUpCount;
    }

    public void setMaxUpCount(int maxUpCount) {
        this.maxUpCount = maxUpCount;
    }

    public int getMaxDownCount() {
        return maxDownCount;
    }

    public float getDownRate() {
        return downRate;
    }

    public void setMaxDownCount(int maxDownCount) {
        this.maxDownCount = maxDownCount;
    }

    public int getMinUpCount() {
        return minUpCount;
    }

    public void setMinUpCount(int minUpCount) {
        this.minUpCount = minUpCount;
    }

    public int getMinDownCount() {
        return minDownCount;
    }

    public void setMinDownCount(int minDownCount) {
        this.minDownCount = minDownCount;
    }

    /**
     * This int overload is widened to float, so setExpectUpProp(2) stores 2.0f.
     */
    public void setExpectUpProp(int expectUpProp) {
        this.expectUpProp = expectUpProp;
    }

    /**
     * This int overload mirrors setExpectUpProp(int) for the down proportion.
     */
    public void setExpectDownProp(int expectDownProp) {
        this.expectDownProp = expectDownProp;
    }
}
