package com.calsalio.h5.sdk.bean;

import java.io.Serializable;

/**
 * The newest H5 page of a virtual device: its name, sign, version, download address and what
 * changed.
 */
public class H5VirtualBean implements Serializable {
    /**
     * There are no setters, so the fields stay null unless set by reflection, for example by a
     * JSON parser.
     */
    private String appName;
    private String appSign;
    private String mainVersion;
    private String url;
    private String releaseNote;

    public String getAppName() {
        return appName;
    }

    public String getAppSign() {
        return appSign;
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
