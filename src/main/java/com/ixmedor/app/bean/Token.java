package com.ixmedor.app.bean;

/**
 * Result of a sign-in.
 */
public class Token extends BaseData {
    private String token;
    /**
     * Sign-in token of the realtime tree.
     */
    private String wilddogToken;

    public String getToken() {
        return token;
    }

    public String getWilddogToken() {
        return wilddogToken;
    }
}
