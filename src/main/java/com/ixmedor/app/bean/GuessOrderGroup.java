/*
 * Models a page of index guess orders: GuessOrderGroup wraps a Page, the Page holds a list of
 * Content groups, and each Content holds one game's settlement figures and, once it is set, a list
 * of ChildOrder bets. Content and ChildOrder are Parcelable, so a group and its orders can be
 * handed to another component. Each writes its fields in one fixed order that its Parcel
 * constructor reads back. listOrder is filled through setListOrder, so a group parcelled before
 * that call carries a null list.
 */
package com.ixmedor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDateTime;

/**
 * A page of the user's index guess orders, one group per game.
 */
public class GuessOrderGroup extends BaseData {
    private Page page;

    public Page getPage() {
        return page;
    }

    public static class Page {
        private List<Content> content;

        public List<Content> getContent() {
            return content;
        }
    }

    /**
     * The orders of one game.
     */
    public static class Content implements Parcelable {
        private String id;
        private String indexGameId;
        private double openPoint;
        private double closePoint;
        private double award;
        /**
         * COMPLETED once settled.
         */
        private String awardStatus;
        private boolean draw;
        private LocalDateTime createdAt;
        /**
         * Loaded separately (GuessOrderChild), not part of the page.
         */
        private ArrayList<ChildOrder> listOrder;

        public String getId() {
            return id;
        }

        public String getIndexGameId() {
            return indexGameId;
        }

        public double getOpenPoint() {
            return openPoint;
        }

        public double getClosePoint() {
            return closePoint;
        }

        public double getAward() {
            return award;
        }

        public String getAwardStatus() {
            return awardStatus;
        }

        public boolean isDraw() {
            return draw;
        }

        public LocalDateTime getCreatedAt() {
            return createdAt;
        }

        public ArrayList<ChildOrder> getListOrder() {
            return listOrder;
        }

        /**
         * Replaces the group's child list. The list is stored as given, not copied, so later
         * changes to it show through.
         */
        public void setListOrder(ArrayList<ChildOrder> listOrder) {
            this.listOrder = listOrder;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.indexGameId);
            dest.writeDouble(this.openPoint);
            dest.writeDouble(this.closePoint);
            dest.writeDouble(this.award);
            dest.writeString(this.awardStatus);
            // draw goes out as byte 1 for true and 0 for false; the reader treats any non-zero
            // byte as true.
            dest.writeByte(this.draw ? (byte) 1 : (byte) 0);
            // Joda's LocalDateTime is Serializable, so it travels through Java serialization. A
            // null createdAt is written as null and read back as null.
            dest.writeSerializable(this.createdAt);
            // The typed list writes its size and then each ChildOrder. A null list round-trips as
            // null through createTypedArrayList.
            dest.writeTypedList(this.listOrder);
        }

        public Content() {
        }

        protected Content(Parcel in) {
            this.id = in.readString();
            this.indexGameId = in.readString();
            this.openPoint = in.readDouble();
            this.closePoint = in.readDouble();
            this.award = in.readDouble();
            this.awardStatus = in.readString();
            this.draw = in.readByte() != 0;
            // readSerializable returns a Serializable, so the result is cast back to
            // LocalDateTime.
            this.createdAt = (LocalDateTime) in.readSerializable();
            // ChildOrder.CREATOR has to be the creator that matches the writeTypedList call in
            // writeToParcel.
            this.listOrder = in.createTypedArrayList(ChildOrder.CREATOR);
        }

        public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel source) {
                return new Content(source);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };
    }

    /**
     * One order of a game.
     */
    public static class ChildOrder implements Parcelable {
        /**
         * A ChildOrder's id is an int, while a Content's id is a String.
         */
        private int id;
        private double bet;
        private double odds;
        /**
         * WIN, LOSE, DRAW or NONE.
         */
        private String status;
        /**
         * 1 up, 2 down.
         */
        private int value;

        public int getId() {
            return id;
        }

        public double getBet() {
            return bet;
        }

        public double getOdds() {
            return odds;
        }

        public String getStatus() {
            return status;
        }

        public int getValue() {
            return value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as int, double, double, string, int. The Parcel constructor reads the same
            // sequence, so an added field goes into both methods at the same position.
            dest.writeInt(this.id);
            dest.writeDouble(this.bet);
            dest.writeDouble(this.odds);
            dest.writeString(this.status);
            dest.writeInt(this.value);
        }

        public ChildOrder() {
        }

        protected ChildOrder(Parcel in) {
            this.id = in.readInt();
            this.bet = in.readDouble();
            this.odds = in.readDouble();
            this.status = in.readString();
            this.value = in.readInt();
        }

        /**
         * Used both by Android and by Content's createTypedArrayList to rebuild each order.
         */
        public static final Parcelable.Creator<ChildOrder> CREATOR = new Parcelable.Creator<ChildOrder>() {
            @Override
            public ChildOrder createFromParcel(Parcel source) {
                return new ChildOrder(source);
            }

            @Override
            public ChildOrder[] newArray(int size) {
                return new ChildOrder[size];
            }
        };
    }
}
