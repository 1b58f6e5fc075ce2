package com.ixmedor.app.bean;

import java.util.Map;

/**
 * The signed-in user; kept as JSON by SessionUtils.
 */
public class UserInfo extends BaseData {
    private String uid;
    private String email;
    private String mobilePhoneNumber;
    /**
     * 0 or less: the new user guide is not done yet.
     */
    private int newGuideStep;
    private UserProfile profile;
    private Map<AccountType, Account> accounts;
    /**
     * Keyed by provider: wechat, qq, weibo.
     */
    private Map<String, SocialUser> socialUsers;

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public int getNewGuideStep() {
        return newGuideStep;
    }

    public void setNewGuideStep(int newGuideStep) {
        this.newGuideStep = newGuideStep;
    }

    public UserProfile getProfile() {
        return profile;
    }

    public Map<AccountType, Account> getAccounts() {
        return accounts;
    }

    public Map<String, SocialUser> getSocialUsers() {
        return socialUsers;
    }
}
