/*
 * Records one device permission as a mutable bean: the device, the user it covers, the user who
 * granted it, the grant type, and the grant and validity times, each behind a plain getter and
 * setter. No method checks these values against each other or against the clock.
 */
package com.selrorel.lib.restapi.vo.tvbox;

import com.selrorel.lib.restapi.vo.core.BaseValue;

public class DevicePrivVo extends BaseValue {

    private static final long serialVersionUID = -1L;
    protected String id;
    protected String deviceGlobalId;

    protected String authType;
    protected String userGlobalId;
    /**
     * Kept as text, like authTime. Nothing checks that it lies after authTime or decides whether
     * the grant has expired.
     */
    protected String validTime;



    protected String authTime;
    /**
     * 授权人员主键
     */
    protected String authUserGlobalId;


    /**
     * May equal userGlobalId or be null. The class accepts either.
     */
    public String getAuthUserGlobalId() {
        return authUserGlobalId;
    }

    public void setAuthUserGlobalId(String authUserGlobalId) {
        this.authUserGlobalId = authUserGlobalId;
    }


    public String getUserGlobalId() {
        return userGlobalId;
    }

    public void setUserGlobalId(String userGlobalId) {
        this.userGlobalId = userGlobalId;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getAuthTime() {
        return authTime;
    }

    public void setAuthTime(String authTime) {
        this.authTime = authTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getDeviceGlobalId() {
        return deviceGlobalId;
    }

    public void setDeviceGlobalId(String deviceGlobalId) {
        this.deviceGlobalId = deviceGlobalId;
    }


}
