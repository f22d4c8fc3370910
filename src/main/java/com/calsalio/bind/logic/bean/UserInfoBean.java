/*
 * Holds the logged-in user's id, read only through getUserId.
 */
package com.calsalio.bind.logic.bean;

import java.io.Serializable;

/**
 * 当前登录用户
 */
public class UserInfoBean implements Serializable {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
