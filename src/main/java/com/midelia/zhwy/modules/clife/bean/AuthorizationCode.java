package com.midelia.zhwy.modules.clife.bean;

/**
 * The authorisation code the device cloud hands out for an account, and for how many seconds it
 * holds.
 */
public class AuthorizationCode {
    private String authorizationCode;
    /**
     * Seconds from when the code was handed out; reads 0 when the response carried none.
     */
    private int expiresIn;

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }
}
