package com.calsalio.open.lib.model.share;

import java.io.Serializable;

/**
 * The device a face-to-face share code gave the user.
 */
public class FacaShareModel implements Serializable {
    /**
     * Only the device's id and names; no product id or icon.
     */
    private String deviceId;
    private String deviceName;
    private String productName;
}
