package com.calsalio.open.lib.model;

import java.io.Serializable;

/**
 * The login of the open platform as kept by AuthLoginManager: tokens, their lifetime and the user's openId.
 */
public class AuthLoginModel implements Serializable {
    /**
     * Only the access token has accessors here; the other fields are neither read nor set by this
     * class.
     */
    private String accessToken;
    private String refreshToken;
    /** Seconds the access token stays valid. */
    private long expiresIn;
    private String openId;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
