/*
 * Reads the logged-in user's uid from the user info that SessionUtils keeps.
 */
package com.ixmedor.app.utils;

import com.ixmedor.app.bean.UserInfo;

public class UserUtils {

    /**
     * The uid of the saved user, or null when nobody is logged in.
     */
    public static String getUserId() {
        UserInfo userInfo = SessionUtils.getUserInfo();
        return userInfo == null ? null : userInfo.getUid();
    }
}
