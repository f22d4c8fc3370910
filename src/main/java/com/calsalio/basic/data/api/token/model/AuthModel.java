/*
 * A serializable holder with no checks in its setters. TokenManager converts it to JSON with Gson
 * to store it and converts it back to reload it.
 */
package com.calsalio.basic.data.api.token.model;

import java.io.Serializable;

/**
 * A login on the device cloud: the access token, its refresh token, and how long (seconds) each
 * stays valid.
 */
public class AuthModel implements Serializable {
    /**
     * TokenManager.isLogin treats a non-empty accessToken as logged in.
     */
    private String accessToken;
    private String refreshToken;
    /**
     * This is a span, not a moment: nothing here records when the span began.
     */
    private long expiresIn;
    private long refreshTokenExpiresIn;
    private String openId;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public long getRefreshTokenExpiresIn() {
        return refreshTokenExpiresIn;
    }

    public void setRefreshTokenExpiresIn(long refreshTokenExpiresIn) {
        this.refreshTokenExpiresIn = refreshTokenExpiresIn;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    @Override
    public String toString() {
        // Lists both tokens and expiresIn only, leaving out refreshTokenExpiresIn and openId.
        return "AuthModel{accessToken='" + accessToken + "', refreshToken='" + refreshToken + "', expiresIn=" + expiresIn + "}";
    }
}
