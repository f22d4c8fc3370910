/*
 * Holds a gateway uid, a sub-device type and an integer alarm value behind plain getters and
 * setters, with no validation. Unset strings stay null and alarm defaults to 0.
 */
package com.midelia.zhwy.youzaiyunsdk.twoway.eventbus;

public class AlarmCloseBus {
    private String gateway_uid;
    private String sonDevice_type;
    private int alarm;

    public String getSonDevice_type() {
        return sonDevice_type;
    }

    public void setSonDevice_type(String sonDevice_type) {
        this.sonDevice_type = sonDevice_type;
    }

    public String getGateway_uid() {
        return gateway_uid;
    }

    public void setGateway_uid(String gateway_uid) {
        this.gateway_uid = gateway_uid;
    }

    public int getAlarm() {
        return alarm;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }
}
