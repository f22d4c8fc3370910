/*
 * Holds the string values of a registration request: mobile, pw, code, mobileId, mobileModel,
 * appVersion and oemCode. There is no declared constructor, so an instance starts with all seven
 * null and is filled field by field through setters, then read back through the getters, with no
 * checks on any value.
 */
package com.midelia.zhwy.data.ro;

public class RegisterRo {
    private String mobile;
    private String pw;
    private String code;
    private String mobileId;
    private String mobileModel;
    private String appVersion;
    private String oemCode;


    public String getOemCode() {
        return oemCode;
    }

    public void setOemCode(String oemCode) {
        this.oemCode = oemCode;
    }

    public String getMobileId() {
        return mobileId;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPw(String pw) {
        this.pw = pw;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPw() {
        return pw;
    }

    public String getCode() {
        return code;
    }

    public String getMobile() {
        return mobile;
    }
}
