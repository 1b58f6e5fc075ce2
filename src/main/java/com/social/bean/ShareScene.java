/*
 * Carries one share's content. Only type can change after construction, so one scene can be reused
 * for several targets in turn.
 */
package com.social.bean;

/**
 * What is shared: the target (type, set by the screen before each share), the app's name, the
 * kind of content, a title, a description, a thumbnail address and the page address.
 */
public class ShareScene {
    private int type;
    private final String appName;
    private final int contentType;
    private final String title;
    private final String desc;
    private final String thumbnail;
    private final String url;

    /**
     * All values are kept exactly as given, nulls included; ShareUtil reads them back through the
     * getters.
     */
    public ShareScene(int type, String appName, int contentType, String title, String desc, String thumbnail,
                      String url) {
        this.type = type;
        this.appName = appName;
        this.contentType = contentType;
        this.title = title;
        this.desc = desc;
        this.thumbnail = thumbnail;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    /**
     * The scene is changed in place, not copied, so any other holder of the same object sees the
     * new target.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getAppName() {
        return appName;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }
}
