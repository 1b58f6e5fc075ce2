/*
 * Adds a list of Address entries to the fields of Pager and parcels that list after the parent's
 * fields.
 */
package com.ixmedor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AddressList extends Pager {
    private ArrayList<Address> content;

    public ArrayList<Address> getContent() {
        return content;
    }

    public void setContent(ArrayList<Address> content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null list is written as a -1 count, which createTypedArrayList reads back as null, so
        // null survives the round trip.
        dest.writeTypedList(this.content);
    }

    public AddressList() {
    }

    protected AddressList(Parcel in) {
        super(in);
        // Must follow super(in) and use Address.CREATOR so the read mirrors the typed-list write.
        this.content = in.createTypedArrayList(Address.CREATOR);
    }

    public static final Parcelable.Creator<AddressList> CREATOR = new Parcelable.Creator<AddressList>() {
        @Override
        public AddressList createFromParcel(Parcel source) {
            return new AddressList(source);
        }

        @Override
        public AddressList[] newArray(int size) {
            return new AddressList[size];
        }
    };
}
