/*
 * Carries a list of chat-room member records through an Android Parcel. Writing puts the BaseData
 * fields first and the list after them, and the Parcel constructor reads them back in that same
 * order, so both methods must change together.
 */
package com.ixmedor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ListRoomMemberInfo extends BaseData {

    private ArrayList<ChatRoomMemberInfo> data;

    public ArrayList<ChatRoomMemberInfo> getData() {
        return data;
    }

    public void setData(ArrayList<ChatRoomMemberInfo> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.data);
    }

    public ListRoomMemberInfo() {
    }

    protected ListRoomMemberInfo(Parcel in) {
        super(in);
        // The list is created before readList because readList fills an existing list; it needs
        // ChatRoomMemberInfo's class loader to rebuild each element.
        this.data = new ArrayList<ChatRoomMemberInfo>();
        in.readList(this.data, ChatRoomMemberInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<ListRoomMemberInfo> CREATOR = new Parcelable.Creator<ListRoomMemberInfo>() {
        @Override
        public ListRoomMemberInfo createFromParcel(Parcel source) {
            return new ListRoomMemberInfo(source);
        }

        @Override
        public ListRoomMemberInfo[] newArray(int size) {
            return new ListRoomMemberInfo[size];
        }
    };
}
