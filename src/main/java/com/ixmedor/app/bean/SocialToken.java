package com.ixmedor.app.bean;

/**
 * Token of a social sign-in, exchanged by the server for a code.
 */
public class SocialToken extends BaseData {
    private String identity;
    private String access_token;
    private String refresh_token;
    private Long expires_in;

    public String getIdentity() {
        return identity;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public Long getExpires_in() {
        return expires_in;
    }
}
