package com.calsalio.h5.sdk.bean;

import java.io.Serializable;

/**
 * The newest H5 plug-in of a product: its version, where to download it and what changed.
 */
public class H5DevicePlugBean implements Serializable {
    /**
     * There are no setters, so the fields stay null unless set by reflection, for example by a
     * JSON parser.
     */
    private String productId;
    private String mainVersion;
    private String url;
    private String releaseNote;

    public String getProductId() {
        return productId;
    }

    public String getMainVersion() {
        return mainVersion;
    }

    public String getUrl() {
        return url;
    }

    public String getReleaseNote() {
        return releaseNote;
    }
}
