/*
 * Holds one dream box pick as seven number strings plus two flags that mark whether its red or its
 * green part is selected, and passes it between Android components as a Parcelable. writeToParcel
 * writes num1 to num6, then greenNum, then the two flags as bytes. The Parcel constructor reads
 * them back in exactly that order, so the two must change together, or else the values shift into
 * the wrong fields.
 */
package com.ixmedor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One pick of the dream box: six red numbers and a green one.
 */
public class Numbers implements Parcelable {
    private String num1;
    private String num2;
    private String num3;
    private String num4;
    private String num5;
    private String num6;
    private String greenNum;
    private boolean selectRed;
    private boolean selectGreen;

    /**
     * Sets only the numbers; both selection flags start false.
     */
    public Numbers(String num1, String num2, String num3, String num4, String num5, String num6, String greenNum) {
        this.num1 = num1;
        this.num2 = num2;
        this.num3 = num3;
        this.num4 = num4;
        this.num5 = num5;
        this.num6 = num6;
        this.greenNum = greenNum;
    }

    public String getNum1() {
        return num1;
    }

    public void setNum1(String num1) {
        this.num1 = num1;
    }

    public String getNum2() {
        return num2;
    }

    public void setNum2(String num2) {
        this.num2 = num2;
    }

    public String getNum3() {
        return num3;
    }

    public void setNum3(String num3) {
        this.num3 = num3;
    }

    public String getNum4() {
        return num4;
    }

    public void setNum4(String num4) {
        this.num4 = num4;
    }

    public String getNum5() {
        return num5;
    }

    public void setNum5(String num5) {
        this.num5 = num5;
    }

    public String getNum6() {
        return num6;
    }

    public void setNum6(String num6) {
        this.num6 = num6;
    }

    public String getGreenNum() {
        return greenNum;
    }

    public void setGreenNum(String greenNum) {
        this.greenNum = greenNum;
    }

    public boolean isSelectRed() {
        return selectRed;
    }

    public void setSelectRed(boolean selectRed) {
        this.selectRed = selectRed;
    }

    public boolean isSelectGreen() {
        return selectGreen;
    }

    public void setSelectGreen(boolean selectGreen) {
        this.selectGreen = selectGreen;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.num1);
        dest.writeString(this.num2);
        dest.writeString(this.num3);
        dest.writeString(this.num4);
        dest.writeString(this.num5);
        dest.writeString(this.num6);
        dest.writeString(this.greenNum);
        // A boolean goes in as one byte, 1 for true and 0 for false; the reader takes any nonzero
        // byte as true.
        dest.writeByte(this.selectRed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selectGreen ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every number null and both flags false, for code that fills the pick through its
     * setters.
     */
    public Numbers() {
    }

    protected Numbers(Parcel in) {
        this.num1 = in.readString();
        this.num2 = in.readString();
        this.num3 = in.readString();
        this.num4 = in.readString();
        this.num5 = in.readString();
        this.num6 = in.readString();
        this.greenNum = in.readString();
        this.selectRed = in.readByte() != 0;
        this.selectGreen = in.readByte() != 0;
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds a Numbers object, or an
     * array of them, from a Parcel.
     */
    public static final Parcelable.Creator<Numbers> CREATOR = new Parcelable.Creator<Numbers>() {
        @Override
        public Numbers createFromParcel(Parcel source) {
            return new Numbers(source);
        }

        @Override
        public Numbers[] newArray(int size) {
            return new Numbers[size];
        }
    };
}
