/*
 * Links a device, by id and mac, to a user by userGlobalId, with the user's mobile and sosPhone
 * numbers. All five fields are strings with plain getters and setters, and no format checks.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 绑定设备
 *
 */
public class StickVo extends BaseValue {

    private static final long serialVersionUID = -1L;

    /**
     * id and mac are separate strings; setting one does not update the other.
     */
    protected String id;
    /**
     * mac地址
     */
    protected String mac;
    /**
     * 用户id
     */
    protected String userGlobalId;
    /**
     * 手机号
     */
    protected String mobile;

    /**
     * 紧急电话
     */
    protected String sosPhone;

    public String getSosPhone() {
        return sosPhone;
    }

    public void setSosPhone(String sosPhone) {
        this.sosPhone = sosPhone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserGlobalId() {
        return userGlobalId;
    }

    public void setUserGlobalId(String userGlobalId) {
        this.userGlobalId = userGlobalId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
