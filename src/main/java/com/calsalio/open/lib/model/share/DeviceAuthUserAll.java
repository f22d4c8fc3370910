package com.calsalio.open.lib.model.share;

import java.io.Serializable;
import java.util.List;

/**
 * For each of the user's devices, the users it is shared with.
 */
public class DeviceAuthUserAll implements Serializable {
    private List<DeviceUsers> list;

    /** One device and its users. */
    public static class DeviceUsers implements Serializable {
        private String deviceId;
        private String deviceName;
        /**
         * The users this one device is shared with; may be empty or null.
         */
        private List<DeviceAuthUserModel> users;
    }
}
