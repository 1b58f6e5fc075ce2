/*
 * Serves as the Parcelable base of the response beans. It parcels code and message first, so any
 * subclass data follows them.
 */
package com.ixmedor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Common response envelope: code 0 means success, any other code comes with a message.
 * Subclasses parcel their own fields after these two.
 */
public class BaseData implements Parcelable {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first, then the string; the protected Parcel constructor reads them in the
        // same order.
        dest.writeInt(this.code);
        dest.writeString(this.message);
    }

    public BaseData() {
    }

    /**
     * Protected so that a subclass's Parcel constructor can call it first and then read its own
     * fields.
     */
    protected BaseData(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
    }

    /**
     * This CREATOR always builds a plain BaseData, so a subclass needs its own CREATOR to come
     * back as itself.
     */
    public static final Parcelable.Creator<BaseData> CREATOR = new Parcelable.Creator<BaseData>() {
        @Override
        public BaseData createFromParcel(Parcel source) {
            return new BaseData(source);
        }

        @Override
        public BaseData[] newArray(int size) {
            return new BaseData[size];
        }
    };
}
