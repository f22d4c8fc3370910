package com.calsalio.open.lib.model.share;

import java.io.Serializable;

/**
 * A code that shares a device, and until when it is valid.
 */
public class ShareCodeModel implements Serializable {
    private String shareCode;
    private String h5Url;
    /**
     * A long whose unit and epoch this class does not fix.
     */
    private long expireTime;
}
