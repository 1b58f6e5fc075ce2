/*
 * Bundles the current draw event, the event currently open for betting and the current pool
 * balance into one Parcelable payload built on BaseData. Serialization chains to BaseData first so
 * its fields lead the parcel, then appends this class's fields. The Parcel constructor reads them
 * back in the same order.
 */
package com.ixmedor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 当前开奖事件信息
 */
public class Events extends BaseData {
    private Event currentEvent;                //当前事件
    private Event currentPurchaseEvent;        //当前投注事件
    private double currentPondBalance;         //当前奖池余额

    public double getCurrentPondBalance() {
        return currentPondBalance;
    }

    public void setCurrentPondBalance(double currentPondBalance) {
        this.currentPondBalance = currentPondBalance;
    }

    public Event getCurrentEvent() {
        return currentEvent;
    }

    public void setCurrentEvent(Event currentEvent) {
        this.currentEvent = currentEvent;
    }

    public Event getCurrentPurchaseEvent() {
        return currentPurchaseEvent;
    }

    public void setCurrentPurchaseEvent(Event currentPurchaseEvent) {
        this.currentPurchaseEvent = currentPurchaseEvent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass must write first because the constructor calls super(in) before reading
        // anything of its own.
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.currentPondBalance);
        // writeParcelable records the class name along with each Event, so either event may be
        // null, and readParcelable needs Event's class loader to resolve that name again.
        dest.writeParcelable(this.currentEvent, flags);
        dest.writeParcelable(this.currentPurchaseEvent, flags);
    }

    public Events() {
    }

    protected Events(Parcel in) {
        super(in);
        this.currentPondBalance = in.readDouble();
        this.currentEvent = in.readParcelable(Event.class.getClassLoader());
        this.currentPurchaseEvent = in.readParcelable(Event.class.getClassLoader());
    }

    public static final Parcelable.Creator<Events> CREATOR = new Parcelable.Creator<Events>() {
        @Override
        public Events createFromParcel(Parcel source) {
            return new Events(source);
        }

        @Override
        public Events[] newArray(int size) {
            return new Events[size];
        }
    };
}
