package com.calsalio.h5.sdk.bean;

import java.io.Serializable;

/**
 * The newest common H5 package of an app: its sign, version and where to download it.
 */
public class H5DeviceSdkBean implements Serializable {
    /**
     * There are no setters, so the fields stay null unless set by reflection, for example by a
     * JSON parser.
     */
    private String appSign;
    private String mainVersion;
    private String url;

    public String getAppSign() {
        return appSign;
    }

    public String getMainVersion() {
        return mainVersion;
    }

    public String getUrl() {
        return url;
    }
}
