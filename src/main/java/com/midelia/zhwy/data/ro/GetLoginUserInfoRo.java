/*
 * Holds loginId, householdType, houseId and oemCode, set together by the four-argument constructor
 * or one by one through setters, plus a moblie value that neither constructor touches.
 */
package com.midelia.zhwy.data.ro;

public class GetLoginUserInfoRo {
    private String loginId;
    private String householdType;
    private String houseId;
    private String oemCode;

    //在这里给moblie赋空值

    private String moblie = "";

    public GetLoginUserInfoRo() {
    }

    public GetLoginUserInfoRo(String loginId, String householdType, String houseId, String oemCode) {
        this.loginId = loginId;
        this.householdType = householdType;
        this.houseId = houseId;
        this.oemCode = oemCode;
    }

    public String getMoblie() {
        return moblie;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getHouseholdType() {
        return householdType;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getOemCode() {
        return oemCode;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setHouseholdType(String householdType) {
        this.householdType = householdType;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setOemCode(String oemCode) {
        this.oemCode = oemCode;
    }
}
