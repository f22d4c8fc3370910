package com.calsalio.open.lib.auth;

/**
 * The credentials the app registered with the open platform: its app id and app key, set when the
 * SDK starts.
 */
public class HetAuthMess {
    private static HetAuthMess instance;
    private String appId;
    private String appKey;

    private HetAuthMess() {
    }

    public static synchronized HetAuthMess getInstance() {
        if (instance == null) {
            instance = new HetAuthMess();
        }
        return instance;
    }

    /**
     * No check is made: null is stored as given, and a later call replaces the earlier value.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
