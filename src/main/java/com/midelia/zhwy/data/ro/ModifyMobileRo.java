/*
 * Holds two strings, oMobile and nMobile, each with a getter and setter whose names keep the
 * lowercase letter after get and set; both are null until set.
 */
package com.midelia.zhwy.data.ro;

public class ModifyMobileRo {

    private String oMobile;

    private String nMobile;

    public String getnMobile() {
        return nMobile;
    }

    public void setnMobile(String nMobile) {
        this.nMobile = nMobile;
    }

    public String getoMobile() {
        return oMobile;
    }

    public void setoMobile(String oMobile) {
        this.oMobile = oMobile;
    }

}
