/*
 * Carries a Pager page of products in which each Good, and each of its Lable tags, can be
 * parcelled. Good flattens its four strings, two enums, three ints and the tag list in one fixed
 * order, and its Parcel constructor reads them back in the same order. Lable parcels only its
 * name. The enum fields travel as ordinals, so both sides rely on the same declaration order of
 * AccountType and ProductType.
 */
package com.ixmedor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A page of products of a category.
 */
public class Goods extends Pager {
    private ArrayList<Good> content;

    public ArrayList<Good> getContent() {
        return content;
    }

    public static class Good implements Parcelable {
        private String id;
        private String name;
        private String imageUrl;
        private String attachedGiftsDesc;
        /**
         * The account the price is paid from.
         */
        private AccountType currencyType;
        private ProductType productType;
        private int presentPrice;
        private int marketPrice;
        private int limitBuyCountEachTime;
        private ArrayList<Lable> tags;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getAttachedGiftsDesc() {
            return attachedGiftsDesc;
        }

        public AccountType getCurrencyType() {
            return currencyType;
        }

        public ProductType getProductType() {
            return productType;
        }

        public int getPresentPrice() {
            return presentPrice;
        }

        public int getMarketPrice() {
            return marketPrice;
        }

        public int getLimitBuyCountEachTime() {
            return limitBuyCountEachTime;
        }

        public ArrayList<Lable> getTags() {
            return tags;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.imageUrl);
            dest.writeString(this.attachedGiftsDesc);
            // Enums are written as ordinals, with -1 standing for null. For example, a null
            // currencyType writes -1 and reads back as null, while a constant at ordinal 2 writes
            // 2 and reads back as AccountType.values()[2].
            dest.writeInt(this.currencyType == null ? -1 : this.currencyType.ordinal());
            dest.writeInt(this.productType == null ? -1 : this.productType.ordinal());
            dest.writeInt(this.presentPrice);
            dest.writeInt(this.marketPrice);
            dest.writeInt(this.limitBuyCountEachTime);
            // writeTypedList writes the list size and then each Lable. A null list is written as
            // -1, and createTypedArrayList returns null for it.
            dest.writeTypedList(this.tags);
        }

        public Good() {
        }

        protected Good(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.imageUrl = in.readString();
            this.attachedGiftsDesc = in.readString();
            int tmpCurrencyType = in.readInt();
            // values()[i] picks the constant by its ordinal. Reordering or removing enum constants
            // therefore changes what a stored ordinal decodes to, and an ordinal past the end
            // throws ArrayIndexOutOfBoundsException.
            this.currencyType = tmpCurrencyType == -1 ? null : AccountType.values()[tmpCurrencyType];
            int tmpProductType = in.readInt();
            this.productType = tmpProductType == -1 ? null : ProductType.values()[tmpProductType];
            this.presentPrice = in.readInt();
            this.marketPrice = in.readInt();
            this.limitBuyCountEachTime = in.readInt();
            // Lable.CREATOR rebuilds each tag and has to match the writeTypedList call in
            // writeToParcel.
            this.tags = in.createTypedArrayList(Lable.CREATOR);
        }

        public static final Parcelable.Creator<Good> CREATOR = new Parcelable.Creator<Good>() {
            @Override
            public Good createFromParcel(Parcel source) {
                return new Good(source);
            }

            @Override
            public Good[] newArray(int size) {
                return new Good[size];
            }
        };
    }

    /**
     * A product tag that holds only its name. It is parcelled as a single string so that Good can
     * write its tag lists with writeTypedList.
     */
    public static class Lable implements Parcelable {
        private String name;

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
        }

        public Lable() {
        }

        protected Lable(Parcel in) {
            this.name = in.readString();
        }

        /**
         * Used by Good's Parcel constructor through createTypedArrayList, and by Android when a
         * Lable is unmarshalled on its own.
         */
        public static final Parcelable.Creator<Lable> CREATOR = new Parcelable.Creator<Lable>() {
            @Override
            public Lable createFromParcel(Parcel source) {
                return new Lable(source);
            }

            @Override
            public Lable[] newArray(int size) {
                return new Lable[size];
            }
        };
    }
}
