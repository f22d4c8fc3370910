package com.mimemex.viomidevice.api;

/**
 * Result of a firmware upgrade, with its progress (percent) on the way.
 */
public interface UpgradeCallback extends AppCallback {
    /**
     * Because this extends the raw AppCallback, onSuccess receives an Object.
     */
    void onProgress(int progress);
}
