/*
 * Holds the app's setting switches as six String fields with setters and getters. STATUS_ON gives
 * the string that stands for the on state.
 */
package com.midelia.zhwy.vo;

public class AppSettingInfo {
    /**
     * Static but not final, so one value is shared by every instance and can be reassigned while
     * the app runs.
     */
    public static String STATUS_ON = "1";

    /**
     * These fields have no access modifier, so classes in the same package can read and write them
     * without going through the accessors.
     */
    String sound;//铃声
    String waves;//微波感应
    String logout;//注销
    String lockwindows;//锁定窗
    String location;//定位
    /**
     * Whether to show the alarm dialog; like the other switches it is a String, not a boolean.
     */
    String displayAlarmDialog;

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setWaves(String waves) {
        this.waves = waves;
    }

    public void setLogout(String logout) {
        this.logout = logout;
    }

    public void setLockwindows(String lockwindows) {
        this.lockwindows = lockwindows;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSound() {
        return sound;
    }

    public String getWaves() {
        return waves;
    }

    public String getLogout() {
        return logout;
    }

    public String getLockwindows() {
        return lockwindows;
    }

    public String getLocation() {
        return location;
    }

    public String getDisplayAlarmDialog() {
        return displayAlarmDialog;
    }

    public void setDisplayAlarmDialog(String displayAlarmDialog) {
        this.displayAlarmDialog = displayAlarmDialog;
    }
}
