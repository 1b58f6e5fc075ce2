/*
 * Namespace class for guess game types. Its PeriodsInfo is a Parcelable with no fields, so a
 * Parcel round trip only recreates an empty instance.
 */
package com.ixmedor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Guess game data.
 */
public class GuessGameInfo {
    /**
     * One period (round) of the guess game.
     */
    public static class PeriodsInfo implements Parcelable {
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Nothing is written here, so the Parcel constructor must read nothing. Any field that is
         * added needs matching write and read calls both here and in the constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        public PeriodsInfo() {
        }

        protected PeriodsInfo(Parcel in) {
        }

        public static final Parcelable.Creator<PeriodsInfo> CREATOR = new Parcelable.Creator<PeriodsInfo>() {
            @Override
            public PeriodsInfo createFromParcel(Parcel source) {
                return new PeriodsInfo(source);
            }

            @Override
            public PeriodsInfo[] newArray(int size) {
                return new PeriodsInfo[size];
            }
        };
    }
}
