package com.calsalio.open.lib.model.share;

import java.io.Serializable;

/**
 * A user a device is shared with.
 */
public class DeviceAuthUserModel implements Serializable {
    private String userId;
    private String userName;
    private String account;
    private String avatar;
    /**
     * Kept as the cloud's text, not parsed into a time here.
     */
    private String authTime;
}
