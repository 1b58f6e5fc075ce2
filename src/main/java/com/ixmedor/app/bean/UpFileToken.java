package com.ixmedor.app.bean;

/**
 * Upload token for the avatar upload.
 */
public class UpFileToken extends BaseData {
    private String token;

    public String getToken() {
        return token;
    }
}
