/*
 * Holds one share entry as the constructor receives it, and nothing is checked or changed
 * afterwards.
 */
package com.lanvirel.common.share;

/**
 * A user that a device was shared to, with the share's state and time (seconds).
 */
public class SharedUser {
    private String userId;
    private String userName;
    private String icon;
    private ShareStatus status;
    /**
     * A count of seconds, so multiply by 1000 for APIs that take milliseconds: 1500 becomes
     * 1500000.
     */
    private long shareTime;

    public SharedUser(String userId, String userName, String icon, ShareStatus status, long shareTime) {
        this.userId = userId;
        this.userName = userName;
        this.icon = icon;
        this.status = status;
        this.shareTime = shareTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getIcon() {
        return icon;
    }

    public ShareStatus getStatus() {
        return status;
    }

    public long getShareTime() {
        return shareTime;
    }
}
