/*
 * Keeps the profile read-only. Only name, birthday, city, sex, weight and height have getters;
 * userId, phone, email and avatar have none.
 */
package com.calsalio.open.lib.model;

import java.io.Serializable;

/**
 * The user's profile on the device cloud.
 */
public class HetUserModel implements Serializable {
    private String userId;
    private String userName;
    private String phone;
    private String email;
    private String avatar;
    /**
     * Kept as a String in whatever form it arrived; no date parsing happens here.
     */
    private String birthday;
    private String city;
    private int sex;
    private int weight;
    private int height;

    public String getUserName() {
        return userName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public int getSex() {
        return sex;
    }

    public int getWeight() {
        return weight;
    }

    public int getHeight() {
        return height;
    }
}
