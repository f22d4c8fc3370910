/*
 * Carries seven string settings (moblie, appType, sound, waves, logout, lockwindows and location),
 * set all at once through the seven-argument constructor or individually through setters after the
 * empty constructor.
 */
package com.midelia.zhwy.data.ro;

public class NewMessageRemindRo {
    private String moblie;
    private String appType;
    /**
     * sound, waves, logout, lockwindows and location are all typed as String, so whatever values a
     * caller uses are carried as text with no checking here.
     */
    private String sound;
    private String waves;
    private String logout;
    private String lockwindows;
    private String location;

    public NewMessageRemindRo() {
    }

    /**
     * Arguments map by position in declaration order: moblie first, then appType, then the five
     * settings, so swapping any two of the seven strings still compiles.
     */
    public NewMessageRemindRo(String moblie, String appType, String sound, String waves, String logout, String lockwindows, String location) {
        this.moblie = moblie;
        this.appType = appType;
        this.sound = sound;
        this.waves = waves;
        this.logout = logout;
        this.lockwindows = lockwindows;
        this.location = location;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getWaves() {
        return waves;
    }

    public void setWaves(String waves) {
        this.waves = waves;
    }

    public String getLogout() {
        return logout;
    }

    public void setLogout(String logout) {
        this.logout = logout;
    }

    public String getLockwindows() {
        return lockwindows;
    }

    public void setLockwindows(String lockwindows) {
        this.lockwindows = lockwindows;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMoblie() {
        return moblie;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

}
