package com.lanvirel.common.people;

/**
 * The signed-in user of the device cloud: its id, name, icon and the access token that every
 * cloud call carries.
 */
public class People {
    private String userId;
    private String userName;
    /**
     * Not set by the constructor, so it stays null until setIcon.
     */
    private String icon;
    /**
     * Fixed at construction, so a new token needs a new People.
     */
    private String accessToken;

    public People(String userId, String userName, String accessToken) {
        this.userId = userId;
        this.userName = userName;
        this.accessToken = accessToken;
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

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
