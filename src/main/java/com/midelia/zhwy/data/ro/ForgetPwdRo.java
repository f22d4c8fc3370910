/*
 * Holds a mobile, a newPwd and a code as strings, filled through setters after the implicit no-arg
 * constructor and read back through the matching getters.
 */
package com.midelia.zhwy.data.ro;

public class ForgetPwdRo {
    String mobile;
    String newPwd;
    String code;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public String getCode() {
        return code;
    }
}
