/*
 * Holds a bet's uid, direction, stake and time, and moves between components as a Parcelable whose
 * write and read follow one field order.
 */
package com.ixmedor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One bet placed in a room, read from the realtime tree.
 */
public class BetInfo implements Parcelable {
    private String uid;
    /**
     * 1 is a bet on up, any other value a bet on down.
     */
    private int value;
    private long bet;
    /**
     * Epoch milliseconds.
     */
    private long time;

    public String getUid() {
        return uid;
    }

    public int getValue() {
        return value;
    }

    public long getBet() {
        return bet;
    }

    public long getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as string, int, long, long. The Parcel constructor must read the same sequence,
        // or the values shift into the wrong fields.
        dest.writeString(this.uid);
        dest.writeInt(this.value);
        dest.writeLong(this.bet);
        dest.writeLong(this.time);
    }

    public BetInfo() {
    }

    protected BetInfo(Parcel in) {
        this.uid = in.readString();
        this.value = in.readInt();
        this.bet = in.readLong();
        this.time = in.readLong();
    }

    /**
     * Android finds this static CREATOR by name to rebuild BetInfo objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<BetInfo> CREATOR = new Parcelable.Creator<BetInfo>() {
        @Override
        public BetInfo createFromParcel(Parcel source) {
            return new BetInfo(source);
        }

        @Override
        public BetInfo[] newArray(int size) {
            return new BetInfo[size];
        }
    };
}
