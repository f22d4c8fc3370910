package com.calsalio.open.lib.model.share;

import java.io.Serializable;

/**
 * The device behind a share code.
 */
public class ShareDeviceUrlModel implements Serializable {
    /**
     * Describes the shared device; besides deviceId it holds no ids, only names and an icon.
     */
    private String deviceId;
    private String deviceName;
    private String productName;
    private String productIcon;
    private String userName;
}
