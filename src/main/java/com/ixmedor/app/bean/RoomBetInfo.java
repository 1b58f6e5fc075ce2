/*
 * Carries a room's bets as a map from string key to Double and moves it through a Parcel. The
 * parcel holds the BaseData fields, then the entry count, then each key followed by its value. The
 * constructor reads them in that order and rebuilds a HashMap.
 */
package com.ixmedor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class RoomBetInfo extends BaseData implements Parcelable{

    private Map<String, Double> bets;

    public Map<String, Double> getBets() {
        return bets;
    }

    public void setBets(Map<String, Double> bets) {
        this.bets = bets;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // bets must be non-null here, since size() is called on it; an empty map writes only a
        // count of 0.
        dest.writeInt(this.bets.size());
        for (Map.Entry<String, Double> entry : this.bets.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeValue(entry.getValue());
        }
    }

    public RoomBetInfo() {
    }

    protected RoomBetInfo(Parcel in) {
        super(in);
        int betsSize = in.readInt();
        this.bets = new HashMap<String, Double>(betsSize);
        for (int i = 0; i < betsSize; i++) {
            String key = in.readString();
            // readValue returns Object, hence the cast, and a null value written by writeValue
            // comes back as null.
            Double value = (Double) in.readValue(Double.class.getClassLoader());
            this.bets.put(key, value);
        }
    }

    public static final Parcelable.Creator<RoomBetInfo> CREATOR = new Parcelable.Creator<RoomBetInfo>() {
        @Override
        public RoomBetInfo createFromParcel(Parcel source) {
            return new RoomBetInfo(source);
        }

        @Override
        public RoomBetInfo[] newArray(int size) {
            return new RoomBetInfo[size];
        }
    };
}
