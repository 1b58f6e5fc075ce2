package com.ixmedor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Paging envelope of a page response; subclasses add the page's content and parcel it after these
 * fields.
 */
public class Pager extends BaseData implements Parcelable {
    /**
     * Page size asked for.
     */
    private int size;

    public int getSize() {
        return size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.size);
    }

    public Pager() {
    }

    protected Pager(Parcel in) {
        super(in);
        this.size = in.readInt();
    }

    public static final Parcelable.Creator<Pager> CREATOR = new Parcelable.Creator<Pager>() {
        @Override
        public Pager createFromParcel(Parcel source) {
            return new Pager(source);
        }

        @Override
        public Pager[] newArray(int size) {
            return new Pager[size];
        }
    };
}
