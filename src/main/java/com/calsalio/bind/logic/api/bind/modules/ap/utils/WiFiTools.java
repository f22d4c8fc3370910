/*
 * Drives pairing with a device's Wi-Fi access point: it scans for nearby networks, reports each
 * network whose SSID contains the filter text as a cloned device bean, joins the chosen device AP,
 * posts the home router's SSID and password to the device over HTTP, and then reconnects the phone
 * to the router. Call init before scan. Scanning runs on one thread and connection attempts on
 * another, while the receiver, the delayed post and the HTTP retries run through Android handlers.
 * These paths share the router SSID, password and scan result, the target AP name, the scan list
 * and bindStep.
 */
package com.calsalio.bind.logic.api.bind.modules.ap.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.calsalio.bind.logic.api.bind.modules.ap.callback.ApCallBack;
import com.calsalio.bind.logic.api.bind.modules.ap.http.ApiApManager;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.log.Logc;
import com.calsalio.udp.wifi.utils.ByteUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WiFiTools {

    private ApCallBack<DeviceProductBean> apCallBack;
    /**
     * Static, so one flag is shared by every instance. Only init sets it back to true, so after
     * stopScan or release a new scan loop exits at once unless init runs first.
     */
    private static boolean isScanning = true;
    private ScanResult mRouterScanResult;
    private ScanResult mDeviceApScanResult;
    private String filter = "LSConfigure_";
    private DeviceProductBean device;
    private Context context;
    private WifiUtils mWifiUtils;
    private WifiReceiver receiverWifi = new WifiReceiver();
    private boolean wifireceiverRegiter = false;
    /**
     * Holds the latest non-empty scan results and is replaced by both the scan thread and the
     * broadcast receiver. An empty result never overwrites the previous list.
     */
    private List<ScanResult> list = new ArrayList<>();
    private Thread connThread = null;
    private Thread scanThread = null;
    /**
     * Zero while idle and set to one by bind. Scan does nothing while it is positive, and
     * backMainSSID resets it to zero.
     */
    private int bindStep = 0;
    /**
     * SSID of the device AP being joined. The receiver compares the connected SSID against it and
     * clears it once matched, so the post is scheduled once per bind.
     */
    private String mDeviceApWiFi;
    private String mRouterSsid;
    private String mRouterPassword;

    public WiFiTools(Context context) {
        this.context = context;
    }

    /**
     * Must run before scan, bind or connect, because they all use the mWifiUtils created here. The
     * receiver registered here is removed again after a successful AP join or on release.
     */
    public void init() {
        bindStep = 0;
        mWifiUtils = new WifiUtils(context);
        registerWifiListener(context);
        isScanning = true;
    }

    public void setDevice(DeviceProductBean device) {
        this.device = device;
    }

    /**
     * Registering sets the flag that unregisterWifiListener checks, so a second unregister does
     * nothing instead of throwing for an unregistered receiver.
     */
    private void registerWifiListener(Context context) {
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentfilter.addAction("android.net.conn.WIFI_STATE_CHANGED");
        intentfilter.addAction("android.net.conn.STATE_CHANGE");
        intentfilter.addAction("android.net.wifi.STATE_CHANGE");
        intentfilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentfilter.addAction("android.net.wifi.SCAN_RESULTS");
        context.registerReceiver(receiverWifi, intentfilter);
        wifireceiverRegiter = true;
    }

    private void unregisterWifiListener(Context context) {
        if (receiverWifi != null && context != null && wifireceiverRegiter) {
            context.unregisterReceiver(receiverWifi);
            wifireceiverRegiter = false;
        }
    }

    /**
     * Stops the scan loop, drops pending HTTP retries and calls backMainSSID through
     * removehandler, then unregisters the receiver and interrupts the scan and connect threads.
     */
    public void release() {
        isScanning = false;
        removehandler();
        unregisterWifiListener(context);
        stopScan();
        if (connThread != null) {
            connThread.interrupt();
            connThread = null;
        }
    }

    public void scan() {
        // Skipped while a bind is in progress. An earlier scan thread is interrupted so only one
        // loop runs.
        if (bindStep <= 0) {
            Logc.i(Logc.HetLogRecordTag.INFO_WIFI, "==== start scan...");
            if (scanThread != null) {
                scanThread.interrupt();
                scanThread = null;
            }
            scanThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Each pass turns Wi-Fi on, starts a scan and waits three seconds before
                        // reading results. Interrupting the thread during the sleep ends the loop
                        // through the catch below.
                        while (isScanning) {
                            mWifiUtils.WifiOpen();
                            mWifiUtils.WifiStartScan();
                            Thread.sleep(3000);
                            List<ScanResult> scanResults = mWifiUtils.getScanResults();
                            if (scanResults != null && scanResults.size() > 0) {
                                list = scanResults;
                            }
                            mWifiUtils.getConfiguration();
                            // A local snapshot keeps this pass on one list even if the receiver
                            // replaces the field meanwhile.
                            List<ScanResult> curList = list;
                            if (curList != null && curList.size() > 0) {
                                for (int i = curList.size() - 1; i >= 0; i--) {
                                    ScanResult scanResult = curList.get(i);
                                    if (scanResult != null && !TextUtils.isEmpty(scanResult.SSID)) {
                                        //扫描到路由器
                                        if (!TextUtils.isEmpty(mRouterSsid) && mRouterSsid.equalsIgnoreCase(scanResult.SSID)) {
                                            // Remembers the router's scan result so doPost can
                                            // take its capabilities and exact SSID.
                                            mRouterScanResult = scanResult;
                                        }
                                        String targetSsidd = scanResult.SSID;

                                        //过滤目标WIFI
                                        if (filter == null || targetSsidd.toUpperCase().contains(filter.toUpperCase())) {
                                            // The match is a case-insensitive substring test, and
                                            // a null filter accepts every SSID; with the default
                                            // filter, an SSID such as LSConfigure_AB12 matches.
                                            // The last match in a pass stays here for the
                                            // no-password check in connectWiFi, and because the
                                            // loop runs backward, that is the first matching entry
                                            // of the list.
                                            mDeviceApScanResult = scanResult;
                                            if (apCallBack != null && device != null) {
                                                // Each report gets its own clone of the template
                                                // device, so the callback receives a separate bean
                                                // per network, and every pass reports the same
                                                // networks again.
                                                DeviceProductBean nDevice = device.clone();
                                                nDevice.setScanResult(scanResult);
                                                // The BSSID with colons removed serves as both MAC
                                                // address and product code, so aa:bb:cc:dd:ee:ff
                                                // becomes aabbccddeeff.
                                                nDevice.setDeviceMacAddr(scanResult.BSSID.replaceAll(":", ""));
                                                nDevice.setProductName(scanResult.SSID);
                                                nDevice.setProductCode(nDevice.getDeviceMacAddr());
                                                apCallBack.onScanResult(nDevice);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            scanThread.setName("scanThread-" + ByteUtils.getCurrentTime());
            scanThread.start();
        }
    }

    public class WifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Refreshes the shared list from broadcasts too, so connectWiFi sees recent results
            // even when no scan thread runs.
            if (intent.getAction().equals("android.net.wifi.SCAN_RESULTS")) {
                List<ScanResult> scanResults = mWifiUtils.getScanResults();
                if (scanResults != null && scanResults.size() > 0) {
                    list = scanResults;
                }
            }
            if (intent.getAction().equals("android.net.wifi.STATE_CHANGE")) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Only a CONNECTED state can trigger pairing; other states are ignored.
                if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                    String current = WifiUtils.getSSid(WiFiTools.this.context);
                    Logc.i(Logc.HetLogRecordTag.INFO_WIFI, "======当前连接WiFi:" + current + " 目标WIFI:" + mDeviceApWiFi);
                    if (!TextUtils.isEmpty(mDeviceApWiFi) && !TextUtils.isEmpty(current) && mDeviceApWiFi.equalsIgnoreCase(current)) {
                        //连接到设备AP
                        String apWiFi = mDeviceApWiFi;
                        Logc.i(Logc.HetLogRecordTag.INFO_WIFI, "======成功连接热点 " + mDeviceApWiFi);
                        // Clearing the target and unregistering first means later connectivity
                        // broadcasts cannot schedule a second post. The connect retry thread is
                        // stopped because the join has succeeded.
                        mDeviceApWiFi = null;
                        unregisterWifiListener(WiFiTools.this.context);
                        if (connThread != null) {
                            connThread.interrupt();
                            connThread = null;
                        }
                        toDoHttp(apWiFi);
                    }
                }
            }
        }
    }

    /**
     * Called after a successful post and on release. It starts a connect thread for the router and
     * lets scan run again by resetting bindStep.
     */
    private void backMainSSID() {
        Logc.i(Logc.HetLogRecordTag.INFO_WIFI, "======切换回路由器 " + mRouterSsid);
        connect(mRouterSsid, mRouterPassword);
        bindStep = 0;
    }

    public void stopScan() {
        // This is the static flag, so it also stops scan loops belonging to other instances.
        isScanning = false;
        if (scanThread != null) {
            scanThread.interrupt();
            scanThread = null;
        }
        if (context != null) {
        }
    }

    /**
     * Stops scanning, then either schedules the post at once if the phone is already on the target
     * AP, or starts connecting and leaves the receiver to schedule the post when the connection is
     * reported. In both cases bindStep becomes one.
     */
    public void bind(String ssid, String password) {
        mDeviceApWiFi = ssid;
        Logc.i(Logc.HetLogRecordTag.INFO_WIFI, "uu======开始连接设备热点 " + ssid);
        if (scanThread != null) {
            scanThread.interrupt();
            scanThread = null;
        }
        String current = WifiUtils.getSSid(context);
        if (current.equalsIgnoreCase(ssid)) {
            toDoHttp(ssid);
        } else {
            connect(ssid, password);
        }
        //开始绑定设备AP
        bindStep = 1;
    }


    /**
     * An empty SSID only logs and returns. Any running connect thread is interrupted and replaced,
     * so only the latest target is retried.
     */
    public void connect(final String ssid, final String password) {
        if (TextUtils.isEmpty(ssid)) {
            System.err.println("====== connect ssid is null");
            return;
        }
        if (connThread != null) {
            connThread.interrupt();
        }
        connThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Retries every five seconds until connectWiFi reports done; interrupting the
                    // thread is the only other way out.
                    while (!connectWiFi(ssid, password)) {
                        Thread.sleep(5000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    if (e != null) {
                        System.err.println("====== connect InterruptedException " + e.getMessage());
                    }
                }
            }
        });
        connThread.setName("connectWiFi");
        connThread.start();
    }

    /**
     * Returns true when a connection to the SSID was requested or judged present, and false to
     * make the caller retry.
     */
    private boolean connectWiFi(String ssid, String password) {
        boolean isDone;
        Logc.i(Logc.HetLogRecordTag.INFO_WIFI, "====当前WIFI信息,SSID:" + ssid);
        int wifiItemId;
        isDone = false;
        // Saved configurations store the SSID in double quotes, so a network MyAP is looked up as
        // "MyAP"; a result of -1 means no saved entry was found.
        wifiItemId = mWifiUtils.IsConfiguration("" + "\"" + ssid + "\"" + "");
        if (TextUtils.isEmpty(password)) {
            // without a password the attempt is reported as done once a connection is started
            if (wifiItemId != -1) {
                if (mWifiUtils.ConnectWifi(wifiItemId)) {
                    isDone = true;
                    Logc.i(Logc.HetLogRecordTag.INFO_WIFI, "=====正在连接指定WIFI:" + ssid);
                } else {
                    isDone = false;
                    Logc.i(Logc.HetLogRecordTag.INFO_WIFI, "=====else 正在连接指定WIFI失败...:" + ssid);
                }
            } else {
                // With no saved entry, the decision falls to the device AP scan result recorded by
                // the scan loop, whatever SSID was passed in.
                boolean isConnectNoPass = mWifiUtils.isConnectNoPass(mDeviceApScanResult);
                if (isConnectNoPass) {
                    isDone = true;
                    Logc.i(Logc.HetLogRecordTag.INFO_WIFI, "=====经判断,已经连接WIFI:" + ssid);
                } else {
                    Logc.i(Logc.HetLogRecordTag.INFO_WIFI, "=====else 正在连接指定WIFI失..wifiItemId.:" + ssid);
                }
            }
        } else {
            // With a password, the attempt counts as done as soon as a configuration is added,
            // whether or not ConnectWifi succeeds. Only a -1 network id from AddWifiConfig leads
            // to a retry.
            isDone = true;
            if (!TextUtils.isEmpty(password)) {
                // The shared scan list is passed in, so the configuration is built from whatever
                // networks were last seen.
                int netId = mWifiUtils.AddWifiConfig(list, ssid, password);
                if (netId != -1) {
                    mWifiUtils.getConfiguration();
                    if (mWifiUtils.ConnectWifi(netId)) {
                        Logc.i(Logc.HetLogRecordTag.INFO_WIFI, "====正在连接有密码WIFI:" + ssid);
                    }
                } else {
                    isDone = false;
                    Logc.i(Logc.HetLogRecordTag.INFO_WIFI, "====有密码WIFI连接失败:" + ssid);
                }
            } else {
                Logc.e(Logc.HetLogRecordTag.WIFI_EX_LOG, "====WIFI密码不能为空:" + ssid + " " + password);
            }
        }
        return isDone;
    }


    /**
     * Maps the capabilities text to a code: null, or no mention of WEP or WPA, gives 0; WEP gives
     * 1; WPA without WPA2 gives 2; and WPA2 keeps 4. For example, "[WPA2-PSK-CCMP][ESS]" gives 4,
     * "[WPA-PSK-TKIP][ESS]" gives 2 and "[ESS]" gives 0.
     */
    public int getSecurity(String cap) {
        int security = 4;
        if (cap != null) {
            if (cap.toUpperCase().contains("WEP")) {
                security = 1;
            } else if (cap.toUpperCase().contains("WPA")) {
                if (cap.toUpperCase().contains("WPA2")) {
                } else {
                    security = 2;
                }
            } else if (cap.toUpperCase().contains("WPA2")) {
            } else {
                security = 0;
            }
        } else {
            security = 0;
        }
        return security;
    }

    /**
     * Key fields are added only for codes 2 and 4 with a non-empty password; codes 0 and 1 leave
     * the map unchanged.
     */
    private void doParams(Map<String, String> params, String pass, int security) {
        if (security == 1) {
            // WEP: no parameters are added
        } else if (security == 2 || security == 4) {
            if (!TextUtils.isEmpty(pass)) {
                params.put("WifiRepeater_ciphersuite", "2");
                params.put("WifiRepeater_format", "0");
                params.put("WifiRepeater_key", pass);
            }
        }
    }

    private void doPost(String ap) {
        // Without a router scan result the capabilities are null, so the code is 0. Since doParams
        // adds nothing for 0, no key is sent even if a password is set.
        int security = getSecurity(mRouterScanResult != null ? mRouterScanResult.capabilities : null);
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("Setting_value", "4");
        params.put("WifiRepeater_WANAcceesType", "1");
        params.put("WifiRepeater_ssid", mRouterScanResult != null ? mRouterScanResult.SSID : mRouterSsid);
        // An empty router password forces method 0 regardless of the network's capabilities.
        // Otherwise the code from getSecurity is sent, for example 4 for a WPA2 router.
        params.put("WifiRepeater_Encryptionmethod", TextUtils.isEmpty(mRouterPassword) ? "0" : String.valueOf(security));
        doParams(params, mRouterPassword, security);
        // A fixed filler entry is appended after the settings, and because LinkedHashMap keeps
        // insertion order, it is always last.
        params.put("garbage", "fuck must satisfy 100 bytes,come on baby.hit you,beat you wahahahahah...go fake off........");
        // The log gets a copy with the key masked, while the real map with the password is posted.
        Map<String, String> logParams = new LinkedHashMap<String, String>(params);
        if (logParams.containsKey("WifiRepeater_key")) {
            logParams.put("WifiRepeater_key", "***");
        }
        Logc.i(Logc.HetLogRecordTag.INFO_WIFI, "======-----开始doPost: " + logParams.toString());
        doHttp(params);
    }

    /**
     * On success the body is logged and the phone switches back to the router. On failure the same
     * map is sent to the handler as message 1111 and posted again after one second, repeating
     * until a post succeeds or release removes the pending message.
     */
    private void doHttp(Map<String, String> params) {
        ApiApManager.getInstance().doPostForAp(params).
                subscribe(s -> {
                    try {
                        Logc.w("======HTTP POST 请求成功: " + s.string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    backMainSSID();
                }, e -> {
                    Logc.w("======-----请求返回失败,返回码:" + e.getMessage());
                    Message msg = Message.obtain();
                    msg.obj = params;
                    msg.what = 1111;
                    handler.sendMessageDelayed(msg, 1000);
                });
    }

    /**
     * Bound to the main looper, so retries run on the main thread whatever thread the failure
     * arrived on.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1111) {
                if (msg.obj != null) {
                    if (msg.obj instanceof Map) {
                        Map map = (Map) msg.obj;
                        doHttp(map);
                    }
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Besides dropping queued retries, this also calls backMainSSID, so release starts
     * reconnecting to the router.
     */
    private void removehandler() {
        handler.removeMessages(1111);
        backMainSSID();
    }

    public void setmRouterSsid(String mRouterSsid) {
        this.mRouterSsid = mRouterSsid;
    }

    public void setMainSsisPassword(String ssidpasswrod) {
        this.mRouterPassword = ssidpasswrod;
    }

    public void setApCallBack(ApCallBack<DeviceProductBean> apCallBack) {
        this.apCallBack = apCallBack;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    /**
     * Creates a Handler on the calling thread's looper, so the caller needs one. The receiver runs
     * on the main thread, but bind needs a looper thread when the phone is already on the AP.
     */
    private void toDoHttp(final String apWiFi) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                doPost(apWiFi);
            }
        }, 3000);
    }
}
