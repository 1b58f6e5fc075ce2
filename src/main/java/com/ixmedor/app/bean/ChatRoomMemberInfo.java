/*
 * Carries a user's uid, nickname and picture, parcelled as three strings so that profiles can be
 * passed between Android components.
 */
package com.ixmedor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Public profile of a user: uid, nickname and avatar URL.
 */
public class ChatRoomMemberInfo implements Parcelable {
    private String uid;
    private String nickname;
    private String picture;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPicture() {
        return picture;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these three strings back in the same order; null values
        // survive as null.
        dest.writeString(this.uid);
        dest.writeString(this.nickname);
        dest.writeString(this.picture);
    }

    public ChatRoomMemberInfo() {
    }

    /**
     * Called by CREATOR.createFromParcel; it reads the fields in the order they were written.
     */
    protected ChatRoomMemberInfo(Parcel in) {
        this.uid = in.readString();
        this.nickname = in.readString();
        this.picture = in.readString();
    }

    /**
     * Android finds this static field by name when unmarshalling, so it must stay public static
     * final and keep the name CREATOR.
     */
    public static final Parcelable.Creator<ChatRoomMemberInfo> CREATOR = new Parcelable.Creator<ChatRoomMemberInfo>() {
        @Override
        public ChatRoomMemberInfo createFromParcel(Parcel source) {
            return new ChatRoomMemberInfo(source);
        }

        @Override
        public ChatRoomMemberInfo[] newArray(int size) {
            return new ChatRoomMemberInfo[size];
        }
    };
}
