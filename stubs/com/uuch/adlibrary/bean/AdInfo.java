// Stand-in for AdDialog's AdInfo (com.uuch.adlibrary.bean, not served): one ad; a(String) sets the
// address of its image.
package com.uuch.adlibrary.bean;

public class AdInfo {
    private String activityImg;

    public void a(String activityImg) {
        this.activityImg = activityImg;
    }

    public String getActivityImg() {
        return activityImg;
    }
}
