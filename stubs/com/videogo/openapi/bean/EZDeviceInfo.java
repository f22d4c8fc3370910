// Stand-in for the EZVIZ open SDK, which no registry here serves: a device as the open platform
// knows it (status 1 is online; isEncrypt 1 means its video needs the verify code).
package com.videogo.openapi.bean;

public class EZDeviceInfo {
    private final String deviceSerial;
    private final int cameraNum;
    private final int isEncrypt;
    private final boolean supportPTZ;
    private volatile int status;

    public EZDeviceInfo(String deviceSerial, int cameraNum, int isEncrypt, boolean supportPTZ, int status) {
        this.deviceSerial = deviceSerial;
        this.cameraNum = cameraNum;
        this.isEncrypt = isEncrypt;
        this.supportPTZ = supportPTZ;
        this.status = status;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getCameraNum() {
        return cameraNum;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public boolean isSupportPTZ() {
        return supportPTZ;
    }

    public int getStatus() {
        return status;
    }

    /** The platform marks the device online (1) or offline (0). */
    public void setStatus(int status) {
        this.status = status;
    }
}
