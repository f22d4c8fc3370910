/*
 * Serializable details for one model plugin: download url, description, minimum app version and
 * platform version code.
 */
package com.mimemex.viomidevice.model.bean;

import java.io.Serializable;

public class ModelPluginInfo implements Serializable{

    public String url = "";//download url
    public String upgradeDescription = "";//description
    public String minAppVersion = "1.0";
    public int platformVersionCode;
}
