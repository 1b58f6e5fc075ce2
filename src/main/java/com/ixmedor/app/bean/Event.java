/*
 * Holds one lottery draw event and flattens it into an Android Parcel so it can pass between
 * components. The event has a date, a status, the pool and order totals, and the draw timelines
 * and results. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order. CREATOR is what the framework calls to rebuild an instance. Each nullable field is
 * written so that null survives the round trip.
 */
package com.ixmedor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import org.joda.time.LocalDate;

public class Event implements Parcelable {
    private Long id;
    private LocalDate eventDate;
    private LotteryStatus eventStatus;   //开奖事件状态
    private BigDecimal pondAmount;       //奖池余额
    private BigDecimal totalOrderAmount; //总投注金额
    private String lotteryDrawTimelines; //开奖时间列表(即投注分时段设置)
    private String lotteryDrawResults;   //开奖结果列表,当开奖结束,用来展示开奖号码

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public LocalDate getEventDate() {
        return eventDate;
    }

    public void setEventDate(LocalDate eventDate) {
        this.eventDate = eventDate;
    }

    public LotteryStatus getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(LotteryStatus eventStatus) {
        this.eventStatus = eventStatus;
    }

    public BigDecimal getPondAmount() {
        return pondAmount;
    }

    public void setPondAmount(BigDecimal pondAmount) {
        this.pondAmount = pondAmount;
    }

    public BigDecimal getTotalOrderAmount() {
        return totalOrderAmount;
    }

    public void setTotalOrderAmount(BigDecimal totalOrderAmount) {
        this.totalOrderAmount = totalOrderAmount;
    }

    public String getLotteryDrawTimelines() {
        return lotteryDrawTimelines;
    }

    public void setLotteryDrawTimelines(String lotteryDrawTimelines) {
        this.lotteryDrawTimelines = lotteryDrawTimelines;
    }

    public String getLotteryDrawResults() {
        return lotteryDrawResults;
    }

    public void setLotteryDrawResults(String lotteryDrawResults) {
        this.lotteryDrawResults = lotteryDrawResults;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format: the Parcel constructor reads in exactly this
        // sequence, so adding or reordering a field means changing both places together.
        // writeValue boxes the Long, so a null id is kept rather than failing as writeLong would.
        dest.writeValue(this.id);
        dest.writeSerializable(this.eventDate);
        // The status is stored as its enum ordinal, with -1 standing for null; for example the
        // third constant is written as 2, so the writer and the reader must see the same constant
        // order in LotteryStatus.
        dest.writeInt(this.eventStatus == null ? -1 : this.eventStatus.ordinal());
        dest.writeSerializable(this.pondAmount);
        dest.writeSerializable(this.totalOrderAmount);
        dest.writeString(this.lotteryDrawTimelines);
        dest.writeString(this.lotteryDrawResults);
    }

    public Event() {
    }

    protected Event(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.eventDate = (LocalDate) in.readSerializable();
        int tmpEventStatus = in.readInt();
        // -1 maps back to null; any other value indexes values() directly, so a number outside the
        // enum's range would throw ArrayIndexOutOfBoundsException.
        this.eventStatus = tmpEventStatus == -1 ? null : LotteryStatus.values()[tmpEventStatus];
        this.pondAmount = (BigDecimal) in.readSerializable();
        this.totalOrderAmount = (BigDecimal) in.readSerializable();
        this.lotteryDrawTimelines = in.readString();
        this.lotteryDrawResults = in.readString();
    }

    /**
     * Static Parcelable.Creator that the framework looks up by name to rebuild an Event from a
     * Parcel or to allocate a typed array of them.
     */
    public static final Parcelable.Creator<Event> CREATOR = new Parcelable.Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel source) {
            return new Event(source);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };
}
