/*
 * Collects the nine string values of a login request: mobile, password, verifyCode, mobileId,
 * mobileModel, appVersion, clientId, appCode and oemCode. They arrive either all at once through
 * the nine-argument constructor or one at a time through setters after the empty constructor, and
 * toString renders all of them into one line.
 */
package com.midelia.zhwy.data.ro;

public class LoginRo {
    private String mobile;
    private String password;
    private String verifyCode;
    private String mobileId;
    private String appVersion;
    private String clientId;
    private String mobileModel;
    private String appCode;
    private String oemCode;

    public LoginRo() {
    }


    public String getOemCode() {
        return oemCode;
    }

    public void setOemCode(String oemCode) {
        this.oemCode = oemCode;
    }

    /**
     * Parameters are positional and their order differs from the field order, because mobileModel
     * comes fifth, before appVersion and clientId. A caller passing values in field order would
     * put the version into mobileModel, the client id into appVersion and the model into clientId,
     * and the compiler cannot catch it because all are String.
     */
    public LoginRo(String mobile, String password, String verifyCode, String mobileId, String mobileModel,
                   String appVersion, String clientId, String appCode, String oemCode) {
        this.mobile = mobile;
        this.password = password;
        this.verifyCode = verifyCode;
        this.mobileId = mobileId;
        this.appVersion = appVersion;
        this.clientId = clientId;
        this.mobileModel = mobileModel;
        this.appCode = appCode;
        this.oemCode = oemCode;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }


    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getMobileId() {
        return mobileId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getClientId() {
        return clientId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public String getMobileModel() {
        return mobileModel;
    }


    @Override
    public String toString() {
        // Fields appear in declaration order, each wrapped in single quotes; a null field prints
        // as the text null, so a fresh LoginRo from the empty constructor shows 'null' for all
        // nine entries.
        return "LoginRo{" +
                "mobile='" + mobile + '\'' +
                ", password='" + password + '\'' +
                ", verifyCode='" + verifyCode + '\'' +
                ", mobileId='" + mobileId + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", clientId='" + clientId + '\'' +
                ", mobileModel='" + mobileModel + '\'' +
                ", appCode='" + appCode + '\'' +
                ", oemCode='" + oemCode + '\'' +
                '}';
    }
}
