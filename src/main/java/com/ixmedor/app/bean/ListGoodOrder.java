/*
 * Holds one page of goods orders: Pager supplies the paging fields and content holds
 * PayOrderParams entries. Pager's fields are written first, then the list as a typed list rebuilt
 * through PayOrderParams.CREATOR. A null list therefore comes back null, and each element's own
 * write and read order governs its fields.
 */
package com.ixmedor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ListGoodOrder extends Pager {

    private ArrayList<PayOrderParams> content;

    public ArrayList<PayOrderParams> getContent() {
        return content;
    }

    public void setContent(ArrayList<PayOrderParams> content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(content);
    }

    public ListGoodOrder() {
    }

    protected ListGoodOrder(Parcel in) {
        super(in);
        this.content = in.createTypedArrayList(PayOrderParams.CREATOR);
    }

    public static final Parcelable.Creator<ListGoodOrder> CREATOR = new Parcelable.Creator<ListGoodOrder>() {
        @Override
        public ListGoodOrder createFromParcel(Parcel source) {
            return new ListGoodOrder(source);
        }

        @Override
        public ListGoodOrder[] newArray(int size) {
            return new ListGoodOrder[size];
        }
    };
}
