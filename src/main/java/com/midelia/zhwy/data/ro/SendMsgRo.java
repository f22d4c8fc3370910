/*
 * Holds phoneNum, action, paramString and oemCode strings, built by the empty, three-argument or
 * four-argument constructor and changeable through setters afterward.
 */
package com.midelia.zhwy.data.ro;

public class SendMsgRo {
    String phoneNum;
    String action;
    String paramString;
    String oemCode;

    public SendMsgRo() {
    }

    /**
     * Sets only the first three fields, so oemCode stays null until setOemCode is called; the
     * four-argument form fills all four in one step.
     */
    public SendMsgRo(String phoneNum, String action, String paramString) {
        this.phoneNum = phoneNum;
        this.action = action;
        this.paramString = paramString;
    }

    public SendMsgRo(String phoneNum, String action, String paramString, String oemCode) {
        this.phoneNum = phoneNum;
        this.action = action;
        this.paramString = paramString;
        this.oemCode = oemCode;
    }

    public String getOemCode() {
        return oemCode;
    }

    public void setOemCode(String oemCode) {
        this.oemCode = oemCode;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setParamString(String paramString) {
        this.paramString = paramString;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getAction() {
        return action;
    }

    public String getParamString() {
        return paramString;
    }
}
