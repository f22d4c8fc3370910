/*
 * Request body for a password change: the account's mobile number with the old and the new
 * password.
 */
package com.midelia.zhwy.data.ro;

/**
 * Request to change a password.
 */
public class ChangePwdRo {
    /**
     * Sent as given; nothing here checks its format.
     */
    private String mobile;
    private String oldpassword;
    private String newpassword;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOldpassword() {
        return oldpassword;
    }

    public void setOldpassword(String oldpassword) {
        this.oldpassword = oldpassword;
    }

    public String getNewpassword() {
        return newpassword;
    }

    public void setNewpassword(String newpassword) {
        this.newpassword = newpassword;
    }
}
