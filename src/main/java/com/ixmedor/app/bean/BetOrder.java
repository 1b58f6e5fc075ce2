/*
 * Groups a list of bet orders with the event they belong to, held as a GuessGameInfo.PeriodsInfo.
 * Only the nested Order is Parcelable here. It writes its fields to a Parcel in one fixed
 * sequence, and its Parcel constructor reads them back in that same sequence, with CREATOR wiring
 * that constructor into Android's unparcelling. The outer class adds only getters and setters on
 * top of BaseData.
 */
package com.ixmedor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.joda.time.LocalDateTime;

public class BetOrder extends BaseData {
    /**
     * Held as a mutable ArrayList that the getter returns and the setter stores directly, with no
     * copy made.
     */
    private ArrayList<Order> orderList;
    /**
     * The event these orders belong to, kept as its PeriodsInfo.
     */
    private GuessGameInfo.PeriodsInfo event;

    /**
     * One bet record: ids as strings; points, wager, award and odds as doubles; statuses and game
     * type as free strings rather than enums; an int value; and two Joda timestamps.
     */
    public static class Order implements Parcelable {
        private String userId;
        private String id;
        private String indexGameId;
        private double openPoint;
        private double closePoint;
        private double wager;
        private double award;
        private double odds;
        private String resultStatus;
        private String awardStatus;
        private String igameType;
        private int value;
        /**
         * Joda LocalDateTime values are parcelled through Java serialization, so either may be
         * null.
         */
        private LocalDateTime createdAt;
        private LocalDateTime awardTime;

        /**
         * Points are kept as raw doubles, with no rounding on get or set.
         */
        public double getOpenPoint() {
            return openPoint;
        }

        public void setOpenPoint(double openPoint) {
            this.openPoint = openPoint;
        }

        public double getClosePoint() {
            return closePoint;
        }

        public void setClosePoint(double closePoint) {
            this.closePoint = closePoint;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIndexGameId() {
            return indexGameId;
        }

        public void setIndexGameId(String indexGameId) {
            this.indexGameId = indexGameId;
        }

        public double getAward() {
            return award;
        }

        public void setAward(double award) {
            this.award = award;
        }

        public double getWager() {
            return wager;
        }

        public void setWager(double wager) {
            this.wager = wager;
        }

        public double getOdds() {
            return odds;
        }

        public void setOdds(double odds) {
            this.odds = odds;
        }

        public String getResultStatus() {
            return resultStatus;
        }

        public void setResultStatus(String resultStatus) {
            this.resultStatus = resultStatus;
        }

        public String getAwardStatus() {
            return awardStatus;
        }

        public void setAwardStatus(String awardStatus) {
            this.awardStatus = awardStatus;
        }

        public String getIgameType() {
            return igameType;
        }

        public void setIgameType(String igameType) {
            this.igameType = igameType;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public LocalDateTime getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(LocalDateTime createdAt) {
            this.createdAt = createdAt;
        }

        public LocalDateTime getAwardTime() {
            return awardTime;
        }

        public void setAwardTime(LocalDateTime awardTime) {
            this.awardTime = awardTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The sequence is three strings, five doubles, three strings, one int and two
            // serializables. Any change here must be made identically in Order(Parcel), or every
            // later field reads the wrong bytes.
            dest.writeString(this.userId);
            dest.writeString(this.id);
            dest.writeString(this.indexGameId);
            dest.writeDouble(this.openPoint);
            dest.writeDouble(this.closePoint);
            dest.writeDouble(this.wager);
            dest.writeDouble(this.award);
            dest.writeDouble(this.odds);
            dest.writeString(this.resultStatus);
            dest.writeString(this.awardStatus);
            dest.writeString(this.igameType);
            dest.writeInt(this.value);
            // writeSerializable stores the class name and the serialized bytes, and writes a null
            // marker when a timestamp is unset.
            dest.writeSerializable(this.createdAt);
            dest.writeSerializable(this.awardTime);
        }

        public Order() {
        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them; the casts rely on the
         * serialized objects being LocalDateTime.
         */
        protected Order(Parcel in) {
            this.userId = in.readString();
            this.id = in.readString();
            this.indexGameId = in.readString();
            this.openPoint = in.readDouble();
            this.closePoint = in.readDouble();
            this.wager = in.readDouble();
            this.award = in.readDouble();
            this.odds = in.readDouble();
            this.resultStatus = in.readString();
            this.awardStatus = in.readString();
            this.igameType = in.readString();
            this.value = in.readInt();
            // readSerializable returns null for a null marker, and casting null succeeds, so unset
            // timestamps stay null.
            this.createdAt = (LocalDateTime) in.readSerializable();
            this.awardTime = (LocalDateTime) in.readSerializable();
        }

        /**
         * Lets Parcel reads of single Orders and typed lists of Orders rebuild them through the
         * protected constructor.
         */
        public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
            @Override
            public Order createFromParcel(Parcel source) {
                return new Order(source);
            }

            @Override
            public Order[] newArray(int size) {
                return new Order[size];
            }
        };
    }

    public ArrayList<Order> getOrderList() {
        return orderList;
    }

    public void setOrderList(ArrayList<Order> orderList) {
        this.orderList = orderList;
    }

    public GuessGameInfo.PeriodsInfo getEvent() {
        return event;
    }

    public void setEvent(GuessGameInfo.PeriodsInfo event) {
        this.event = event;
    }
}
