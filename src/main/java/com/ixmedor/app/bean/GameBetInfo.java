/*
 * Carries a game identifier with two long bet totals, one for betting up and one for betting down,
 * and marshals them through an Android Parcel. writeToParcel and the Parcel constructor use the
 * same three-field order, and CREATOR lets the framework rebuild instances.
 */
package com.ixmedor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GameBetInfo implements Parcelable {

    private String gameId;
    private long betUpSum; //押涨
    private long betDowmSum; //押跌

    public GameBetInfo() {
    }

    public GameBetInfo(String gameId, long betUpSum, long betDowmSum) {
        this.gameId = gameId;
        this.betUpSum = betUpSum;
        this.betDowmSum = betDowmSum;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public long getBetUpSum() {
        return betUpSum;
    }

    public void setBetUpSum(long betUpSum) {
        this.betUpSum = betUpSum;
    }

    public long getBetDowmSum() {
        return betDowmSum;
    }

    public void setBetDowmSum(long betDowmSum) {
        this.betDowmSum = betDowmSum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor exactly: the string first, then the up total,
        // then the down total. The totals are primitives, so they are never null and stay 0 when
        // built with the empty constructor.
        dest.writeString(this.gameId);
        dest.writeLong(this.betUpSum);
        dest.writeLong(this.betDowmSum);
    }

    protected GameBetInfo(Parcel in) {
        this.gameId = in.readString();
        this.betUpSum = in.readLong();
        this.betDowmSum = in.readLong();
    }

    public static final Parcelable.Creator<GameBetInfo> CREATOR = new Parcelable.Creator<GameBetInfo>() {
        @Override
        public GameBetInfo createFromParcel(Parcel source) {
            return new GameBetInfo(source);
        }

        @Override
        public GameBetInfo[] newArray(int size) {
            return new GameBetInfo[size];
        }
    };
}
