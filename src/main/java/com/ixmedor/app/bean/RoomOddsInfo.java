/*
 * Carries a room's odds as a map from string key to Double rate, moves it through a Parcel, and
 * prints the map in toString. The parcel layout is the BaseData fields, the entry count, then key
 * and value pairs, read back in that order into a HashMap sized to the count.
 */
package com.ixmedor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class RoomOddsInfo extends BaseData {

    private Map<String, Double> rates;

    public Map<String, Double> getRates() {
        return rates;
    }

    public void setRates(Map<String, Double> rates) {
        this.rates = rates;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // rates must be set before parceling, because a null map throws here when size() is
        // called.
        dest.writeInt(this.rates.size());
        for (Map.Entry<String, Double> entry : this.rates.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeValue(entry.getValue());
        }
    }

    public RoomOddsInfo() {
    }

    protected RoomOddsInfo(Parcel in) {
        super(in);
        // The count written first tells the loop how many pairs to read; if it does not match the
        // writer, every later field is misaligned.
        int ratesSize = in.readInt();
        this.rates = new HashMap<String, Double>(ratesSize);
        for (int i = 0; i < ratesSize; i++) {
            String key = in.readString();
            Double value = (Double) in.readValue(Double.class.getClassLoader());
            this.rates.put(key, value);
        }
    }

    public static final Parcelable.Creator<RoomOddsInfo> CREATOR = new Parcelable.Creator<RoomOddsInfo>() {
        @Override
        public RoomOddsInfo createFromParcel(Parcel source) {
            return new RoomOddsInfo(source);
        }

        @Override
        public RoomOddsInfo[] newArray(int size) {
            return new RoomOddsInfo[size];
        }
    };

    @Override
    public String toString() {
        return "RoomOddsInfo{" +
                "rates=" + rates +
                '}';
    }
}
