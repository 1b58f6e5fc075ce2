/*
 * Wraps a list of goods categories in a Parcelable built on BaseData. Each GoodType entry carries
 * an id, a name, a description and three integers for display order, column count and layout
 * style. The outer class writes its BaseData fields, then the typed list. Each element is written
 * by GoodType.writeToParcel and rebuilt through GoodType.CREATOR, so the read and write orders of
 * both classes must stay in step.
 */
package com.ixmedor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class GoodCategory extends BaseData {

    private ArrayList<GoodType> data;

    public ArrayList<GoodType> getData() {
        return data;
    }

    public void setData(ArrayList<GoodType> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseData fields go first because the Parcel constructor calls super(in) before reading
        // the list.
        super.writeToParcel(dest, flags);
        // writeTypedList writes a length and then each element's own fields without class names,
        // which is why reading back needs GoodType.CREATOR. A null list is written as a -1 length
        // and comes back null.
        dest.writeTypedList(data);
    }

    public GoodCategory() {
    }

    protected GoodCategory(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(GoodType.CREATOR);
    }

    public static final Parcelable.Creator<GoodCategory> CREATOR = new Parcelable.Creator<GoodCategory>() {
        @Override
        public GoodCategory createFromParcel(Parcel source) {
            return new GoodCategory(source);
        }

        @Override
        public GoodCategory[] newArray(int size) {
            return new GoodCategory[size];
        }
    };

    /**
     * Static nested class, so the outer class's CREATOR can build each list element without a
     * GoodCategory instance.
     */
    public static class GoodType implements Parcelable {
        private String id;                  /*分类id*/
        private String name;                /*分类名称*/
        private String description;         /*分类描述*/
        private int showWeights;            /*显示序号*/
        private int columnStyle;            /*显示列数*/
        private int layoutStyle;            /*布局风格*/

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getShowWeights() {
            return showWeights;
        }

        public void setShowWeights(int showWeights) {
            this.showWeights = showWeights;
        }

        public int getColumnStyle() {
            return columnStyle;
        }

        public void setColumnStyle(int columnStyle) {
            this.columnStyle = columnStyle;
        }

        public int getLayoutStyle() {
            return layoutStyle;
        }

        public void setLayoutStyle(int layoutStyle) {
            this.layoutStyle = layoutStyle;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Three strings and then three ints; the constructor below must read in exactly this
            // order, or each int would be read from the wrong part of the parcel.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.description);
            dest.writeInt(this.showWeights);
            dest.writeInt(this.columnStyle);
            dest.writeInt(this.layoutStyle);
        }

        public GoodType() {
        }

        protected GoodType(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.description = in.readString();
            this.showWeights = in.readInt();
            this.columnStyle = in.readInt();
            this.layoutStyle = in.readInt();
        }

        /**
         * Used both by the framework and by the outer class's createTypedArrayList to rebuild each
         * element of the list.
         */
        public static final Creator<GoodType> CREATOR = new Creator<GoodType>() {
            @Override
            public GoodType createFromParcel(Parcel source) {
                return new GoodType(source);
            }

            @Override
            public GoodType[] newArray(int size) {
                return new GoodType[size];
            }
        };
    }

}
