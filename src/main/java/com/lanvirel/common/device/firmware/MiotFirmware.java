/*
 * Holds a firmware report exactly as given to the constructor. Nothing is derived or checked and
 * there are no setters, so a changed report needs a new instance.
 */
package com.lanvirel.common.device.firmware;

/**
 * A device's firmware state as the cloud reports it: current and latest version, whether an
 * upgrade runs, its OTA progress and status, and the release notes.
 */
public class MiotFirmware {
    private String currentVersion;
    private String latestVersion;
    /**
     * Whether the cloud says the current version is the latest. isLatestVersion returns this flag
     * and does not compare the two version strings.
     */
    private boolean latestVersionFlag;
    private boolean upgrading;
    /**
     * Stored as passed, with no range enforced here, so callers showing a percentage must bound it
     * themselves.
     */
    private int otaProgress;
    private String otaStatus;
    private String description;

    public MiotFirmware(String currentVersion, String latestVersion, boolean latestVersionFlag, boolean upgrading,
                        int otaProgress, String otaStatus, String description) {
        this.currentVersion = currentVersion;
        this.latestVersion = latestVersion;
        this.latestVersionFlag = latestVersionFlag;
        this.upgrading = upgrading;
        this.otaProgress = otaProgress;
        this.otaStatus = otaStatus;
        this.description = description;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public boolean isLatestVersion() {
        return latestVersionFlag;
    }

    public boolean isUpgrading() {
        return upgrading;
    }

    public int getOtaProgress() {
        return otaProgress;
    }

    public String getOtaStatus() {
        return otaStatus;
    }

    public String getDescription() {
        return description;
    }
}
