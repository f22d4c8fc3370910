package com.mimemex.viomidevice.api;

/**
 * Steps of signing in to the device cloud: signed in, profile fetched, or failed.
 */
public interface LoginCallback {
    void onLoginSuccess();

    void onGetPeopleSuccess(Object data);

    void onFail(int errorCode, String msg);
}
