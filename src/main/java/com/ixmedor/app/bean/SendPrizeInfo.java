/*
 * Carries the prize state of one event and moves it through a Parcel: the event period, whether it
 * is drawn and settled, a reward map and a bet rate map, both keyed by string. The parcel order is
 * BaseData fields, betRateMap, event, isDraw, rewardMap, isSettled, which differs from the field
 * declaration order. The Parcel constructor reads in exactly that order, so any change must touch
 * both methods in step.
 */
package com.ixmedor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class SendPrizeInfo extends BaseData {

    private GuessGameInfo.PeriodsInfo event;
    private boolean isDraw;
    private Map<String, Double> rewardMap;
    private boolean isSettled;
    private Map<String, Double> betRateMap;

    public GuessGameInfo.PeriodsInfo getEvent() {
        return event;
    }

    public void setEvent(GuessGameInfo.PeriodsInfo event) {
        this.event = event;
    }

    public boolean isDraw() {
        return isDraw;
    }

    public void setDraw(boolean draw) {
        isDraw = draw;
    }

    public Map<String, Double> getRewardMap() {
        return rewardMap;
    }

    public void setRewardMap(Map<String, Double> rewardMap) {
        this.rewardMap = rewardMap;
    }

    public boolean isSettled() {
        return isSettled;
    }

    public void setSettled(boolean settled) {
        isSettled = settled;
    }

    public Map<String, Double> getBetRateMap() {
        return betRateMap;
    }

    public void setBetRateMap(Map<String, Double> betRateMap) {
        this.betRateMap = betRateMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Both maps must be non-null before parceling, as size() is called on each. Each map is
        // written as a count followed by key and value pairs.
        dest.writeInt(this.betRateMap.size());
        for (Map.Entry<String, Double> entry : this.betRateMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeValue(entry.getValue());
        }
        // writeParcelable also records the class name, so the reader passes PeriodsInfo's class
        // loader to rebuild the event.
        dest.writeParcelable(this.event, flags);
        // Booleans go as one byte, 1 for true and 0 for false; the reader treats any nonzero byte
        // as true.
        dest.writeByte(this.isDraw ? (byte) 1 : (byte) 0);
        dest.writeInt(this.rewardMap.size());
        for (Map.Entry<String, Double> entry : this.rewardMap.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeValue(entry.getValue());
        }
        dest.writeByte(this.isSettled ? (byte) 1 : (byte) 0);
    }

    public SendPrizeInfo() {
    }

    protected SendPrizeInfo(Parcel in) {
        super(in);
        int betRateMapSize = in.readInt();
        this.betRateMap = new HashMap<String, Double>(betRateMapSize);
        for (int i = 0; i < betRateMapSize; i++) {
            String key = in.readString();
            Double value = (Double) in.readValue(Double.class.getClassLoader());
            this.betRateMap.put(key, value);
        }
        // The event is read between the two maps to match the writer; reading it earlier would
        // take the map's bytes as the event.
        this.event = in.readParcelable(GuessGameInfo.PeriodsInfo.class.getClassLoader());
        this.isDraw = in.readByte() != 0;
        int rewardMapSize = in.readInt();
        this.rewardMap = new HashMap<String, Double>(rewardMapSize);
        for (int i = 0; i < rewardMapSize; i++) {
            String key = in.readString();
            Double value = (Double) in.readValue(Double.class.getClassLoader());
            this.rewardMap.put(key, value);
        }
        this.isSettled = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SendPrizeInfo> CREATOR = new Parcelable.Creator<SendPrizeInfo>() {
        @Override
        public SendPrizeInfo createFromParcel(Parcel source) {
            return new SendPrizeInfo(source);
        }

        @Override
        public SendPrizeInfo[] newArray(int size) {
            return new SendPrizeInfo[size];
        }
    };
}
