package com.calsalio.open.lib.model.share;

import com.calsalio.basic.model.DeviceBean;
import java.io.Serializable;
import java.util.List;

/**
 * The devices the user owns and those shared with the user.
 */
public class AuthDeviceModel implements Serializable {
    /**
     * Owned and shared devices come as two separate lists; either may be null.
     */
    private List<DeviceBean> ownDevices;
    private List<DeviceBean> authDevices;
}
