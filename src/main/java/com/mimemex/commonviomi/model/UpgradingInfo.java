/*
 * Mutable upgrade-status record. setData overwrites all three instance fields in one call.
 * PROGRESS_FAIL_CODE reserves -1 as a special progress value.
 */
package com.mimemex.commonviomi.model;

/**
 * 升级状态信息
 */

public class UpgradingInfo {
    public boolean isUpgrading;
    public String description;
    public int progress;
    public static final int PROGRESS_FAIL_CODE = -1;

    public void setData(boolean isUpgrading, int progress, String description) {
        this.isUpgrading = isUpgrading;
        this.description = description;
        this.progress = progress;
    }
}
