/*
 * Holds a headline topic's title, summary, body content and background picture, read through
 * getters only, on top of the fields it inherits from BaseData.
 */
package com.ixmedor.app.bean;

/**
 * A headline topic.
 */
public class TopicInfoDTO extends BaseData {
    private String title;
    private String summary;
    private String content;
    private String bgPic;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getContent() {
        return content;
    }

    public String getBgPic() {
        return bgPic;
    }
}
