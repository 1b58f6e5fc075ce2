/*
 * Holds stock information for one product: its id, whether stock is unlimited, the quantity in
 * stock and the number sold. These are serialized after the BaseData fields through an Android
 * Parcel. writeToParcel and the Parcel constructor must keep the same order, and CREATOR rebuilds
 * instances.
 */
package com.ixmedor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品库存
 */
public class GoodStock extends BaseData {

    private String id;               /*商品ID*/
    private boolean unlimited;       /*是否无限*/
    private int stockQty;            /*库存*/
    private int soldAmount;          /*已售*/

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    public void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }

    public int getStockQty() {
        return stockQty;
    }

    public void setStockQty(int stockQty) {
        this.stockQty = stockQty;
    }

    public int getSoldAmount() {
        return soldAmount;
    }

    public void setSoldAmount(int soldAmount) {
        this.soldAmount = soldAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        // The flag is stored as a byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte(this.unlimited ? (byte) 1 : (byte) 0);
        dest.writeInt(this.stockQty);
        dest.writeInt(this.soldAmount);
    }

    public GoodStock() {
    }

    protected GoodStock(Parcel in) {
        super(in);
        this.id = in.readString();
        this.unlimited = in.readByte() != 0;
        this.stockQty = in.readInt();
        this.soldAmount = in.readInt();
    }

    public static final Parcelable.Creator<GoodStock> CREATOR = new Parcelable.Creator<GoodStock>() {
        @Override
        public GoodStock createFromParcel(Parcel source) {
            return new GoodStock(source);
        }

        @Override
        public GoodStock[] newArray(int size) {
            return new GoodStock[size];
        }
    };
}
