/*
 * Holds a pick for one lottery event and moves it through a Parcel: the event id, the picked
 * numbers as text, the multiple and the number of periods to chase. getListNums parses pick text
 * into Numbers objects, and setList2str turns Numbers back into that text and stores it as
 * content. Both methods keep one format: entries are joined by '+', and each entry has six
 * comma-separated numbers, the last followed by '|' and the green number.
 */
package com.ixmedor.app.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

public class PickNum implements Parcelable {

    private long eventId;
    private String content;//+分隔
    private int multiple;//多少倍
    private int chase;//追期数

    public PickNum() {
    }

    protected PickNum(Parcel in) {
        // Fields are read in the order writeToParcel writes them: long, string, int, int. A change
        // on one side must match the other.
        eventId = in.readLong();
        content = in.readString();
        multiple = in.readInt();
        chase = in.readInt();
    }

    public static final Creator<PickNum> CREATOR = new Creator<PickNum>() {
        @Override
        public PickNum createFromParcel(Parcel in) {
            return new PickNum(in);
        }

        @Override
        public PickNum[] newArray(int size) {
            return new PickNum[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(eventId);
        dest.writeString(content);
        dest.writeInt(multiple);
        dest.writeInt(chase);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public static Creator<PickNum> getCREATOR() {
        return CREATOR;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public int getChase() {
        return chase;
    }

    public void setChase(int chase) {
        this.chase = chase;
    }

    /**
     * 把选择好的号码存入list
     */
    public ArrayList<Numbers> getListNums(String str) {
        // This parses its argument, not the content field. For example,
        // "01,02,03,04,05,06|07+08,09,10,11,12,13|14" gives two Numbers. Null or empty input is
        // only logged and returns an empty list.
        ArrayList<Numbers> list = new ArrayList<Numbers>();
        if (!TextUtils.isEmpty(str)) {
            // '+' is a regex quantifier, so split needs it escaped.
            String[] arr = str.split("\\+");
            for (int i = 0; i < arr.length; i++) {
                String[] arrs = arr[i].split(",");
                // The sixth field is split at its '|' into the sixth number and the green number,
                // so it needs a '|'; "07|12" yields "07" and "12".
                Numbers numbers = new Numbers(arrs[0], arrs[1], arrs[2], arrs[3], arrs[4], arrs[5].substring(0, arrs[5].indexOf('|')), arrs[5].substring(arrs[5].indexOf('|') + 1));
                list.add(numbers);
            }
        } else Log.e("PickNum", "str is null");

        return list;
    }

    /**
     * 把存入的list 转为String content
     */
    public void setList2str(ArrayList<Numbers> list) {

        String content = "";
        String onestr = "";
        for (int i = 0; i < list.size(); i++) {
            Numbers numbers = list.get(i);
            onestr = numbers.getNum1() + "," + numbers.getNum2() + "," + numbers.getNum3() + "," + numbers.getNum4() + "," + numbers.getNum5() + "," + numbers.getNum6() + "|" + numbers.getGreenNum();
            // Each entry gets a '+' in front, so entries a and b build "+a+b", which ends as
            // "a+b". An empty list adds nothing and sets content to "".
            content += "+" + onestr;
        }
        //去掉第一个加号
        setContent(content.isEmpty() ? content : content.substring(1));
    }
}
