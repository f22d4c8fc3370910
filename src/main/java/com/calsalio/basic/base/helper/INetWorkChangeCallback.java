package com.calsalio.basic.base.helper;

/**
 * Hears which cloud host was chosen: 0 release, 1 pre-release, 2 test.
 */
public interface INetWorkChangeCallback {
    /**
     * Called with the chosen host's type, 0, 1 or 2.
     */
    void sucess(int type);
}
