/*
 * Holds a user's nickname, avatar picture, membership level and the time the membership ends.
 * Nickname and picture can be changed in place; the two membership fields have getters only.
 */
package com.ixmedor.app.bean;

import org.joda.time.LocalDateTime;

/**
 * Profile of a user: nickname, avatar and membership.
 */
public class UserProfile extends BaseData {
    private String nickname;
    private String picture;
    private int vip;
    private LocalDateTime vipExpireAt;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getVip() {
        return vip;
    }

    public LocalDateTime getVipExpireAt() {
        return vipExpireAt;
    }
}
