/*
 * Per-address facade that logs each request and forwards it to ZalriViaBleHelper.getHelper for the
 * same address. It keeps no connection state of its own, and every command call passes a last
 * argument of 0.
 */
package com.zalrivia.library.ble.zalrivia;

import android.content.Context;
import android.util.Log;

import com.zalrivia.library.ble.zalrivia.common.ICmdStateListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ZalriViaBleManager {
    private static final String TAG = "ZalriViaBle";
    private static ZalriViaBleManager instance;
    /**
     * Cache of facades by address; getInstance creates one on first request, so repeated calls
     * with the same address return the same object.
     */
    private static Map<String, ZalriViaBleManager> instances = new HashMap<>();
    private String address;

    public static ZalriViaBleManager getInstance(String address) {
        ZalriViaBleManager instance = instances.get(address);
        if (instance == null) {
            instance = new ZalriViaBleManager(address);
            instances.put(address, instance);
        }
        return instance;
    }

    private ZalriViaBleManager(String address) {
        this.address = address;
    }

    /**
     * Release, listener and command calls all look up the helper again each time rather than
     * keeping a reference to it.
     */
    public void release2() {
        ZalriViaBleHelper.getHelper(address).release();
    }

    public void addConnectListener2(String key, DeviceConnectAdapter listener) {
        ZalriViaBleHelper.getHelper(address).addConnectListener(key, listener);
    }

    public void removeConnectListener(String key) {
        ZalriViaBleHelper.getHelper(address).delConnectListener(key);
    }

    /**
     * Each send logs a short info message, then delegates with a last argument of 0, the position
     * that ZalriViaBleHelper2's methods of the same names use for the retry count.
     */
    public void sendSyncDataCmd2(final Context context, final ICmdStateListener listener) {
        Log.i(TAG, "发送获取历史数据命令");
        ZalriViaBleHelper.getHelper(address).sendSyncDataCmd(listener, 0);
    }

    public void sendRealTimeDataCmd2(final Context context, final ICmdStateListener listener) {
        Log.i(TAG, "发送获取实时数据命令");
        ZalriViaBleHelper.getHelper(address).sendRealTimeDataCmd(listener, 0);
    }

    public void sendClearDataCmd2(final Context context, final ICmdStateListener listener) {
        Log.i(TAG, "发送清除历史数据命令");
        ZalriViaBleHelper.getHelper(address).sendClearDataCmd(listener, 0);
    }

    public void sendPreUpgradeCmd2(Context context, String version, final ICmdStateListener listener) {
        Log.i(TAG, "发送升级握手命令");
        ZalriViaBleHelper.getHelper(address).sendPreUpgradeCmd(version, listener, 0);
    }

    public void sendUpgradeCmd2(Context context, String version, File file, ICmdStateListener listener) {
        Log.i(TAG, "发送升级命令");
        ZalriViaBleHelper.getHelper(address).sendUpgradeCmd(version, file, listener, 0);
    }

    /**
     * Logs the same text as sendUpgradeCmd2 but delegates to sendUpgradeCmd1 instead of
     * sendUpgradeCmd.
     */
    public void sendUpgradeCmdAlt(Context context, String version, File file, ICmdStateListener listener) {
        Log.i(TAG, "发送升级命令");
        ZalriViaBleHelper.getHelper(address).sendUpgradeCmd1(version, file, listener, 0);
    }
}
