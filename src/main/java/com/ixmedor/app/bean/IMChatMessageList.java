/*
 * Holds one page of chat messages: Pager supplies the paging fields and content holds DanmuMessage
 * entries, all marshalled through an Android Parcel. Each DanmuMessage keeps a raw content string,
 * and getTxt parses that string as JSON to take out its content field, caching the result in txt.
 * The outer list is written with writeList, which records each element's class. Each message
 * writes its own fields in a fixed order that its Parcel constructor mirrors.
 */
package com.ixmedor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class IMChatMessageList extends Pager{
    private ArrayList<DanmuMessage> content;

    public ArrayList<DanmuMessage> getContent() {
        return content;
    }

    public void setContent(ArrayList<DanmuMessage> content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList stores each element with a type tag and class name, so reading back needs
        // DanmuMessage's class loader rather than a Creator.
        dest.writeList(this.content);
    }

    public IMChatMessageList() {
    }

    protected IMChatMessageList(Parcel in) {
        super(in);
        // The list is always created here, so content that was null on the writing side comes back
        // as an empty list rather than null.
        this.content = new ArrayList<DanmuMessage>();
        in.readList(this.content, DanmuMessage.class.getClassLoader());
    }

    public static final Parcelable.Creator<IMChatMessageList> CREATOR = new Parcelable.Creator<IMChatMessageList>() {
        @Override
        public IMChatMessageList createFromParcel(Parcel source) {
            return new IMChatMessageList(source);
        }

        @Override
        public IMChatMessageList[] newArray(int size) {
            return new IMChatMessageList[size];
        }
    };

    public static class DanmuMessage implements Parcelable {
        private String msgUID;              /**消息ID*/
        private boolean likeStatus;         /**点赞状态*/
        private long thumbups;              /**点赞数*/
        private long msgTimestamp;          /**消息时间*/
        private String content;             /**消息内容*/
        private String fromUserId;          /**消息发送用户ID*/
        private String txt;                 /**消息内容*/

        public String getMsgUID() {
            return msgUID;
        }

        public void setMsgUID(String msgUID) {
            this.msgUID = msgUID;
        }

        public boolean isLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(boolean likeStatus) {
            this.likeStatus = likeStatus;
        }

        public long getThumbups() {
            return thumbups;
        }

        public void setThumbups(long thumbups) {
            this.thumbups = thumbups;
        }

        public long getMsgTimestamp() {
            return msgTimestamp;
        }

        public void setMsgTimestamp(long msgTimestamp) {
            this.msgTimestamp = msgTimestamp;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFromUserId() {
            return fromUserId;
        }

        public void setFromUserId(String fromUserId) {
            this.fromUserId = fromUserId;
        }

        /**
         * Parses content as a JSON object and returns its content field, storing it in txt as a
         * side effect. For example, a content of {"content":"hi"} returns "hi". If content cannot
         * be parsed or has no such field, the exception is only printed and the previously stored
         * txt is returned. That value may be null, or whatever setTxt or the parcel last put
         * there.
         */
        public String getTxt() {
            try {
                JSONObject object = new JSONObject(getContent());
                txt = object.getString("content");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order differs from the field declaration order, since likeStatus comes
            // after content here; what matters is that the constructor below reads in this same
            // order. The boolean is stored as a byte, 1 or 0.
            dest.writeString(this.msgUID);
            dest.writeLong(this.thumbups);
            dest.writeLong(this.msgTimestamp);
            dest.writeString(this.content);
            dest.writeByte(this.likeStatus ? (byte) 1 : (byte) 0);
            dest.writeString(this.fromUserId);
            dest.writeString(this.txt);
        }

        public DanmuMessage() {
        }

        protected DanmuMessage(Parcel in) {
            this.msgUID = in.readString();
            this.thumbups = in.readLong();
            this.msgTimestamp = in.readLong();
            this.content = in.readString();
            this.likeStatus = in.readByte() != 0;
            this.fromUserId = in.readString();
            this.txt = in.readString();
        }

        public static final Parcelable.Creator<DanmuMessage> CREATOR = new Parcelable.Creator<DanmuMessage>() {
            @Override
            public DanmuMessage createFromParcel(Parcel source) {
                return new DanmuMessage(source);
            }

            @Override
            public DanmuMessage[] newArray(int size) {
                return new DanmuMessage[size];
            }
        };
    }
}
