/*
 * Immutable value holding the result of a social sign-in; only the open id and the access token
 * have getters.
 */
package com.social.bean;

/**
 * What a social sign-in gives: the user's id with the provider, the access token, the refresh
 * token and the token's lifetime in seconds.
 */
public class SocialToken {
    private final String openId;
    private final String token;
    private final String refreshToken;
    /**
     * Relative to when the token was issued; no issue time is stored with it.
     */
    private final long expiresIn;

    public SocialToken(String openId, String token, String refreshToken, long expiresIn) {
        this.openId = openId;
        this.token = token;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
    }

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }
}
