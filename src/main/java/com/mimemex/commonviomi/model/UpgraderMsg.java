/*
 * Mutable holder for a latest version number, upgrade description and URL.
 */
package com.mimemex.commonviomi.model;

public class UpgraderMsg {
    public int latestVersion = 0;
    public String upgradeDescription = "";
    public String url = "";
}
