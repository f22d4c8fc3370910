/*
 * ActiveAndroid row in table ssidinfobean that remembers a router's bssid, ssid and password. The
 * three annotated fields are its columns, and toString omits the password.
 */
package com.calsalio.bind.logic.bean;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

/**
 * 路由器WiFi：bssid、ssid和用户保存的密码
 */
@Table(name = "ssidinfobean")
public class SSidInfoBean extends Model implements Serializable {
    @Column
    private String bssid;
    @Column
    private String ssid;
    @Column
    private String pass;

    /**
     * No-argument constructor, which ActiveAndroid uses when it builds instances from rows.
     */
    public SSidInfoBean() {
    }

    public SSidInfoBean(String ssid, String pass) {
        this.ssid = ssid;
        this.pass = pass;
    }

    /**
     * The only way to set bssid, since it has no setter.
     */
    public SSidInfoBean(String bssid, String ssid, String pass) {
        this.bssid = bssid;
        this.ssid = ssid;
        this.pass = pass;
    }

    public String getBssid() {
        return bssid;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    @Override
    public String toString() {
        return "SSidInfoBean{bssid='" + bssid + "', ssid='" + ssid + "'}";
    }
}
