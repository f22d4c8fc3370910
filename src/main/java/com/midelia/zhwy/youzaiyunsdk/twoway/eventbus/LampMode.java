/*
 * Holds a mode string together with a sub-device type and uid. All three are plain strings, null
 * until set, with no validation.
 */
package com.midelia.zhwy.youzaiyunsdk.twoway.eventbus;

public class LampMode {

    /**
     * No set of allowed modes is enforced here.
     */
    private String mode;
    private String sonDevice_type;
    private String sonDevice_uid;

    public String getSonDevice_uid() {
        return sonDevice_uid;
    }

    public void setSonDevice_uid(String sonDevice_uid) {
        this.sonDevice_uid = sonDevice_uid;
    }

    public String getSonDevice_type() {
        return sonDevice_type;
    }

    public void setSonDevice_type(String sonDevice_type) {
        this.sonDevice_type = sonDevice_type;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
