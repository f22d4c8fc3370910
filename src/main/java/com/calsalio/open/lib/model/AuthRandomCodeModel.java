package com.calsalio.open.lib.model;

import java.io.Serializable;

/**
 * The answer to a checked random code: the tokens of the authorised user and the user's openId.
 */
public class AuthRandomCodeModel implements Serializable {
    private String accessToken;
    private String refreshToken;
    /** Seconds the access token stays valid. */
    private long expiresIn;
    /**
     * Has no getter, unlike expiresIn, so the refresh token's lifetime is not exposed.
     */
    private long refreshTokenExpiresIn;
    private String openId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * A duration in seconds, not an instant; the expiry is this added to the time of the answer.
     */
    public long getExpiresIn() {
        return expiresIn;
    }

    public String getOpenId() {
        return openId;
    }
}
