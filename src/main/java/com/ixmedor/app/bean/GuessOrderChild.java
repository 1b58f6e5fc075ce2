/*
 * Wraps a list of GuessOrderGroup.ChildOrder items in a Parcelable built on BaseData. The BaseData
 * fields are written first and the typed list second. The list is rebuilt element by element
 * through ChildOrder.CREATOR, so a null list comes back as null.
 */
package com.ixmedor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GuessOrderChild extends BaseData {
    private ArrayList<GuessOrderGroup.ChildOrder> data;

    public ArrayList<GuessOrderGroup.ChildOrder> getData() {
        return data;
    }

    public void setData(ArrayList<GuessOrderGroup.ChildOrder> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This call must come before the list because the constructor reads super(in) first.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(data);
    }

    public GuessOrderChild() {
    }

    protected GuessOrderChild(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(GuessOrderGroup.ChildOrder.CREATOR);
    }

    public static final Parcelable.Creator<GuessOrderChild> CREATOR = new Parcelable.Creator<GuessOrderChild>() {
        @Override
        public GuessOrderChild createFromParcel(Parcel source) {
            return new GuessOrderChild(source);
        }

        @Override
        public GuessOrderChild[] newArray(int size) {
            return new GuessOrderChild[size];
        }
    };
}
