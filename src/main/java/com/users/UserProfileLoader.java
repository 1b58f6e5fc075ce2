/*
 * Asks the member-info API about one uid and copies the nickname and picture of the matching
 * member into a new UserProfile. The call blocks until the first response arrives. Every failed or
 * empty case gives the same null result.
 */
package com.users;

import com.ixmedor.app.api.ApiClient;
import com.ixmedor.app.bean.ChatRoomMemberInfo;
import com.ixmedor.app.bean.ListRoomMemberInfo;
import com.ixmedor.app.bean.UserProfile;
import com.ixmedor.app.utils.LogUtils;

/**
 * Loads a user's profile (nickname and avatar) from the server, on the calling thread, so callers
 * run it off the main thread. Returns null where the server has none or cannot be reached.
 */
public final class UserProfileLoader {

    private UserProfileLoader() {
    }

    public static UserProfile load(String uid) {
        if (uid == null) {
            return null;
        }
        try {
            ListRoomMemberInfo info = ApiClient.getInstance(1).getService().getMemberInfoList(uid).blockingFirst();
            // A nonzero code or a missing data list both count as no profile.
            if (info == null || info.getCode() != 0 || info.getData() == null) {
                return null;
            }
            // The list may hold other members: the first non-null entry whose uid equals the one
            // asked for wins.
            for (ChatRoomMemberInfo member : info.getData()) {
                if (member != null && uid.equals(member.getUid())) {
                    UserProfile profile = new UserProfile();
                    profile.setNickname(member.getNickname());
                    profile.setPicture(member.getPicture());
                    return profile;
                }
            }
        } catch (RuntimeException e) {
            // Errors that blockingFirst rethrows are logged with the uid and fall through to the
            // same null as a missing member.
            LogUtils.error("UserProfileLoader", "load " + uid + ": " + e);
        }
        return null;
    }
}
