/*
 * Carries a shipping address so it can travel between Android components as a Parcelable.
 * writeToParcel flattens the fields, and the Parcel constructor, called through CREATOR, rebuilds
 * them.
 */
package com.ixmedor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Shipping address, parsed from an order's consigneeDetail JSON. Province, city and county are
 * district ids.
 */
public class Address implements Parcelable {
    private int province;
    private int city;
    private int county;
    private String consignee;
    private String consigneeAddress;
    /**
     * The order form sends the phone number as telephoneNumber (ExchargeInfo1Fragment).
     */
    @SerializedName("telephoneNumber")
    private String mobilePhoneNumber;

    public int getProvince() {
        return province;
    }

    public int getCity() {
        return city;
    }

    public int getCounty() {
        return county;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three ids go first, then the three strings. The Parcel constructor reads in exactly
        // this order, so adding or moving a field means changing both places.
        dest.writeInt(this.province);
        dest.writeInt(this.city);
        dest.writeInt(this.county);
        dest.writeString(this.consignee);
        dest.writeString(this.consigneeAddress);
        dest.writeString(this.mobilePhoneNumber);
    }

    public Address() {
    }

    /**
     * Reads the values back in the order they were written; strings written as null come back as
     * null.
     */
    protected Address(Parcel in) {
        this.province = in.readInt();
        this.city = in.readInt();
        this.county = in.readInt();
        this.consignee = in.readString();
        this.consigneeAddress = in.readString();
        this.mobilePhoneNumber = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to unmarshal an Address from a Parcel, and
     * newArray sizes typed arrays for it.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
