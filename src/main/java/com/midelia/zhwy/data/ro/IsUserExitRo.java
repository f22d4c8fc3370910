/*
 * Holds mobile and oemCode strings with setters and getters; both stay null until set, since only
 * the implicit constructor exists.
 */
package com.midelia.zhwy.data.ro;

public class IsUserExitRo {
    private String mobile;
    private String oemCode;

    public String getOemCode() {
        return oemCode;
    }

    public void setOemCode(String oemCode) {
        this.oemCode = oemCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }
}
