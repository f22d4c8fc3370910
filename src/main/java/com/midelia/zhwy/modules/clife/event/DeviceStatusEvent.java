/*
 * Declares shared constants: two string keys and two distinct integer device status codes.
 */
package com.midelia.zhwy.modules.clife.event;

public interface DeviceStatusEvent{
    String DEVICE_STATUS = "status_devcie";
    String DEVICE_NOT_EXIST = "not_exist_device";
    int DEVICE_ONLINE = 1;
    int DEVICE_OFFLINE = 2;
}
