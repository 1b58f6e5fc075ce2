/*
 * Forwards a profile load by uid to UserProfileLoader and returns its result unchanged.
 */
package com.profile;

import com.ixmedor.app.bean.UserProfile;
import com.users.UserProfileLoader;

/**
 * The same profile load as UserProfileLoader, under the name the real-room screen uses.
 */
public final class ProfileLoader {

    private ProfileLoader() {
    }

    public static UserProfile load(String uid) {
        return UserProfileLoader.load(uid);
    }
}
