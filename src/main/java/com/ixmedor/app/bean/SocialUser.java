package com.ixmedor.app.bean;

import java.util.List;

/**
 * The accounts of one social provider bound to the user.
 */
public class SocialUser {
    private List<SocialUserItem> socialUserItems;

    public List<SocialUserItem> getSocialUserItems() {
        return socialUserItems;
    }

    public static class SocialUserItem {
        private String displayName;

        public String getDisplayName() {
            return displayName;
        }
    }
}
