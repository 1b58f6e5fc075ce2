// Stand-in for Wilddog Auth (sign-in SDK of the realtime tree, not served): a plain stand-in that keeps who is
// signed in to the in-JVM tree. A custom token is taken when it has the three dot-separated parts of a signed
// token; its "uid" claim, where it has one, names the user. The tree itself has no access rules.
package com.wilddog.wilddogauth;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wilddog.wilddogauth.core.Task;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class WilddogAuth {

    private static final WilddogAuth INSTANCE = new WilddogAuth();

    private volatile WilddogUser currentUser;

    private WilddogAuth() {
    }

    public static WilddogAuth getInstance() {
        return INSTANCE;
    }

    /**
     * No server and no signature check here: a three-part token with a JSON middle part signs in
     * at once, whereas Wilddog Auth has its server verify it.
     */
    public Task signInWithCustomToken(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3) {
            return new Task(new IllegalArgumentException("invalid custom token"));
        }
        String uid = null;
        try {
            JsonElement claims = JsonParser.parseString(
                    new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            if (claims.isJsonObject() && ((JsonObject) claims).has("uid")) {
                uid = ((JsonObject) claims).get("uid").getAsString();
            }
        } catch (RuntimeException notJson) {
            return new Task(new IllegalArgumentException("invalid custom token", notJson));
        }
        currentUser = new WilddogUser(uid);
        return new Task(null);
    }

    public void signOut() {
        currentUser = null;
    }

    public WilddogUser getCurrentUser() {
        return currentUser;
    }
}
