/*
 * Drives AP-mode binding of a device from the phone. scan() starts periodic Wi-Fi scans, and the
 * scan listener turns each matching SSID into a cloned device bean that goes to
 * apCallBack.onScanResult. bind() stops scanning, joins the device AP and arms a main-looper
 * watchdog; once a Wi-Fi success callback sees the phone on that AP, do8100Command resends the
 * router credentials to the gateway every 2 s on its own thread. recv8200 stops that loop and
 * starts a thread that rejoins the router until internet returns, then calls onComplete. Fields
 * such as bindStep, the thread references and wiFiConnTool are shared between the main thread and
 * these workers, and release() tears everything down.
 */
package com.calsalio.bind.logic.api.bind.modules.ap.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calsalio.bind.logic.api.bind.ModuleManager;
import com.calsalio.bind.logic.api.bind.modules.ap.callback.ApCallBack;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.bind.logic.utils.Utils;
import com.calsalio.log.Logc;
import com.calsalio.udp.core.Utils.IpUtils;
import com.calsalio.udp.wifi.model.UdpDeviceDataBean;

import java.util.List;

public class HetApConnUtil {
    /**
     * Device AP name and password, set by bind() and compared with the current SSID by the
     * watchdog and checkApIsConnected.
     */
    private String ap;
    private String appassword;
    /**
     * 0 before binding, 1 after bind(), 2 once the credential loop starts; scan() only runs while
     * it is 0 or below.
     */
    private int bindStep = 0;
    private Thread thread0100 = null;
    private Thread threadCheckDone = null;
    private String mRouterSsid;
    private String mRouterPassword;
    /**
     * Makes recv8200 act only once, until init() or release() clears it.
     */
    private boolean isRecv8200 = false;
    private ApCallBack<DeviceProductBean> apCallBack;
    /**
     * Read when do8100Command builds the body, so it must be set before the phone reaches the
     * device AP.
     */
    private String random = null;
    private Context context;
    /**
     * Bound to the main looper, so the watchdog always runs on the UI thread whatever thread posts
     * it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Watchdog on the main looper: while the phone is not on the device AP, it reconnects every 5
     * s. It stops once it finds the phone on the device AP.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            String curSSid = WifiUtils.getSSid(context);
            Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu====== checkWiFiConnectState 当前连接WiFi:" + curSSid + " 目标WIFI:" + ap);
            // If either SSID is empty nothing is compared and the check just re-posts itself.
            if (!TextUtils.isEmpty(ap) && !TextUtils.isEmpty(curSSid)) {
                if (!ap.equalsIgnoreCase(curSSid)) {
                    connect(ap, appassword);
                } else {
                    // Returning without re-posting ends the loop; removeCallbacks also drops any
                    // extra copy posted by a repeated bind().
                    handler.removeCallbacks(runnable);
                    return;
                }
            }
            handler.postDelayed(runnable, 5 * 1000);
        }
    };


    /**
     * Latest scan results, handed to connectNewNetwork by connectWiFi.
     */
    private List<ScanResult> scanResults;
    private List<WifiConfiguration> configurations;
    private DeviceProductBean device;
    private volatile WiFiConnTool wiFiConnTool;
    /**
     * Null lets every SSID through.
     */
    private String filter = null;   //过滤的热点名称

    public HetApConnUtil(Context context) {
        this.context = context;
        wiFiConnTool = new WiFiConnTool(context.getApplicationContext());
        wiFiConnTool.setOnScanResultsListener(new WiFiConnTool.OnWifiScanResultsListener() {
            @Override
            public void onWifiScanResults(List<ScanResult> list, List<WifiConfiguration> configurations) {
                scanResults = list;
                HetApConnUtil.this.configurations = configurations;
                // Walks the list from last to first and skips entries with a null or empty SSID.
                for (int i = list.size() - 1; i >= 0; i--) {
                    ScanResult scanResult = list.get(i);
                    if (scanResult == null || TextUtils.isEmpty(scanResult.SSID))
                        continue;

                    //scanResult.SSID 设备共用SSID区分为。SSID_设备细化类型_000_MAC地址后6位
                    String targetSsidd = scanResult.SSID;
                    // Match is case-insensitive by substring, e.g. filter "abc" accepts SSID
                    // "xABCy".
                    if (filter == null || targetSsidd.toUpperCase().contains(filter.toUpperCase())) {
                        // Without both a callback and a template device, results are cached above
                        // but nothing is reported.
                        if (apCallBack != null && device != null) {
                            // Works on device.clone() rather than the template, with type ids
                            // zeroed before parsing.
                            DeviceProductBean nDevice = device.clone();
                            nDevice.setScanResult(scanResult);
                            nDevice.setDeviceTypeId(0);
                            nDevice.setDeviceSubtypeId(0);
                            nDevice.setApSsid(scanResult.SSID);
                            // MAC is the BSSID without colons, e.g. "aa:bb:cc:dd:ee:ff" becomes
                            // "aabbccddeeff", and is reused as the product code.
                            nDevice.setDeviceMacAddr(scanResult.BSSID.replaceAll(":", ""));
                            nDevice.setProductName(scanResult.SSID);
                            nDevice.setProductCode(nDevice.getDeviceMacAddr());
                            // Only SSIDs that parseDeviceType accepts are reported.
                            if (parseDeviceType(nDevice, scanResult.SSID))
                                apCallBack.onScanResult(nDevice);
                        }
                    }
                }
            }
        });
        wiFiConnTool.setOnWifiConnectingListener(new WiFiConnTool.OnWifiConnectintListener() {
            @Override
            public void onWifiAuth(WifiInfo wifiInfo, boolean b) {
                System.out.println("uu ########################## onWifiAuth " + wifiInfo.getSSID());
            }

            @Override
            public void onWifiConnecting(WifiInfo wifiInfo, boolean b) {
                System.out.println("uu ########################## onWifiConnecting " + wifiInfo.getSSID());
            }

            @Override
            public void onWifiSuccess(WifiInfo wifiInfo, boolean b) {
                System.out.println("uu ########################## onWifiSuccess " + wifiInfo.getSSID());
                // Any successful connection triggers the check; only the device AP starts the
                // credential loop.
                if (wifiInfo != null) {
                    checkApIsConnected();
                }
            }

            @Override
            public void onWifiPWDError(WifiConfiguration configuration) {
                System.out.println("uu ########################## configuration " + configuration.SSID);
            }
        });
    }

    /**
     * Resets only the flags; threads and the watchdog are left as they are.
     */
    public void init() {
        isRecv8200 = false;
        bindStep = 0;
    }

    /**
     * 开始扫描ap
     */
    public void scan() {
        if (bindStep <= 0) {
            Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu==== start scan...");
            wiFiConnTool.wifiOpen();
            wiFiConnTool.setScanCycle(1000);//1s扫描
            wiFiConnTool.startScanMode();
        }
    }

    /**
     * get scan results
     *
     * @param ssid
     * @return
     */
    private ScanResult getScanResult(String ssid) {
        return wiFiConnTool.getScanResult(ssid);
    }


    private WifiConfiguration getWifiConfiguration(String ssid) {
        return wiFiConnTool.getWifiConfiguration(ssid);
    }

    public void setDevice(DeviceProductBean device) {
        this.device = device;
    }

    public void release() {
        // The watchdog stops first so it cannot pull the phone back to the device AP after the
        // router switch.
        handler.removeCallbacks(runnable);
        if (threadCheckDone != null) {
            threadCheckDone.interrupt();
            threadCheckDone = null;
        }
        // reconnect to the router while the WiFi tool is still available
        connectWiFi(mRouterSsid, mRouterPassword);
        // Once this is null, connectWiFi returns false, including calls from a still-running wait
        // thread.
        if (wiFiConnTool != null) {
            wiFiConnTool.closeReceiver();
            wiFiConnTool = null;
        }
        interupt0100thread();
        isRecv8200 = false;
        bindStep = 0;
        System.out.println("uu ########################## release");
    }

    private void interupt0100thread() {
        System.out.println("########################## interupt0100thread");
        if (thread0100 != null) {
            thread0100.interrupt();
            thread0100 = null;
        }
    }

    public void recv8200(UdpDeviceDataBean udpDeviceDataBean) {
        if (!isRecv8200) {
            isRecv8200 = true;
            // The MAC is copied to the current device only when it is non-empty and a current
            // device exists.
            if (udpDeviceDataBean != null && !TextUtils.isEmpty(udpDeviceDataBean.getDeviceMac())) {
                if (ModuleManager.getInstance().getCurrentDevice() != null) {
                    ModuleManager.getInstance().getCurrentDevice().setDeviceMacAddr(udpDeviceDataBean.getDeviceMac());
                }
            }
            System.err.println("uu ########################## recv8200");
            // Credential sending stops before the wait for the router begins.
            interupt0100thread();
            notifyReturnNetDone();
        }
    }

    private void notifyReturnNetDone() {
        // Any earlier wait thread is interrupted so that only one waits at a time.
        if (threadCheckDone != null) {
            threadCheckDone.interrupt();
            threadCheckDone = null;
        }
        if (threadCheckDone == null) {
            threadCheckDone = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        int delay = 0;
                        connectWiFi(mRouterSsid, mRouterPassword);
                        // Exits only when a callback is set and internet is reachable; delay
                        // counts 1 s sleeps, so every 10th pass (about 10 s) resets it and retries
                        // the router.
                        while (apCallBack == null || !WiFiConnTool.isInternet()) {
                            delay++;
                            if (delay >= 10) {
                                delay = 0;
                                connectWiFi(mRouterSsid, mRouterPassword);
                            }
                            Thread.sleep(1000);
                        }
                        // The credential loop is stopped again before reporting completion.
                        interupt0100thread();
                        apCallBack.onComplete();
                        if (threadCheckDone != null) {
                            threadCheckDone.interrupt();
                            threadCheckDone = null;
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            threadCheckDone.setName("notifyReturnNetDone");
            threadCheckDone.start();
        }
    }


    /**
     * 从热点名称中解析设备大类和小类
     *
     * @param nDevice
     * @param ssid
     * @return
     */
    private boolean parseDeviceType(DeviceProductBean nDevice, String ssid) {
        boolean ret = false;
        if (!TextUtils.isEmpty(ssid)) {
            // The second "_" field carries the ids: its first four chars are the hex type and the
            // char at index 5 the hex subtype, index 4 being skipped; "0a1b03" gives type 0x0A1B =
            // 2587 and subtype 3.
            String[] strs = ssid.split("_");
            if (strs != null && strs.length > 1) {
                String deviceInfo = strs[1];
                if (deviceInfo.length() >= 6) {
                    String typeHex = deviceInfo.substring(0, 4);
                    String subtypeHex = deviceInfo.substring(5, 6);
                    try {
                        int typeId = Integer.parseInt(typeHex, 16);
                        int subtypeId = Integer.parseInt(subtypeHex, 16);
                        nDevice.setDeviceTypeId(typeId);
                        nDevice.setDeviceSubtypeId(subtypeId);
                        ret = true;
                    } catch (Exception e) {
                    }
                }
            }
        }
        return ret;
    }


    private void backMainSSID() {
        Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu ======切换回路由器 " + mRouterSsid);
        connect(mRouterSsid, mRouterPassword);
    }


    /**
     * 用户主动调用，开始绑定流程
     *
     * @param ssid
     * @param pass
     */
    public void bind(String ssid, String pass) {
        // Scanning stops before switching networks; bindStep 1 then keeps scan() from restarting
        // it.
        wiFiConnTool.stopScanMode();
        ap = ssid;
        appassword = pass;
        Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu ======开始连接设备热点 " + ssid);
        connect(ssid, pass);
        bindStep = 1;
        // The first watchdog check comes 5 s after the connect request.
        handler.postDelayed(runnable, 5 * 1000);
    }

    /**
     * 连接ap
     *
     * @param ssid
     * @param password
     */
    public void connect(String ssid, String password) {
        // A null or empty SSID is ignored without any request.
        if (!TextUtils.isEmpty(ssid))
            connectWiFi(ssid, password);
    }


    /**
     * 检测是否连接上目标ap
     *
     * @return true已经连接上目标ap
     */
    private boolean checkApIsConnected() {
        String curSSid = WifiUtils.getSSid(context);
        Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu====== checkWiFiConnectState 当前连接WiFi:" + curSSid + " 目标WIFI:" + ap);
        if (!TextUtils.isEmpty(ap) && !TextUtils.isEmpty(curSSid)) {
            if (ap.equalsIgnoreCase(curSSid)) { //连接上了
                Logc.e(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu ======成功连接热点 " + ap + " 当前连接WiFi:" + curSSid);
                // The watchdog stops before the credential loop starts; a later success on the AP
                // restarts the loop, since do8100Command interrupts the previous thread.
                handler.removeCallbacks(runnable);
                do8100Command();
                return true;
            }
        }
        return false;
    }


    /**
     * Skips reconnecting when already on the SSID, ignoring case. Before the first scan,
     * scanResults is still null.
     */
    private boolean connectWiFi(String ssid, String password) {
        String curSSid = WifiUtils.getSSid(context);
        // A null ssid or an unknown current SSID still goes on to connectNewNetwork.
        if (ssid == null || curSSid == null || !curSSid.equalsIgnoreCase(ssid)) {
            Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu ====connectWiFi " + "当前WIFI信息,SSID:" + ssid + " size:" + (scanResults == null ? 0 : scanResults.size()));
            // Copies the volatile field once, so release() nulling it between the check and the
            // call cannot cause a NullPointerException.
            WiFiConnTool tool = wiFiConnTool;
            if (tool == null)
                return false;
            return tool.connectNewNetwork(scanResults, ssid, password);
        }
        // True here means the phone is already on that network.
        return true;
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
     * 得到网关IP
     *
     * @return
     */
    private String getGateWayIp() {
        String gate = null;
        try {
            String ip = IpUtils.getBroadcast();
            if (!TextUtils.isEmpty(ip)) {
                String[] fields = ip.split("\\.");
                gate = fields[0] + "." + fields[1] + "." + fields[2] + "." + 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gate;
    }

    private void do8100Command() {
        interupt0100thread();
        bindStep = 2;
        // The body is built once from the values current at this moment, so later setter calls do
        // not change a running loop.
        final byte[] body = Utils.getWiFiInFoBody(random, mRouterSsid, mRouterPassword);
        thread0100 = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String ip = getGateWayIp();
                    // Runs until interrupted; while no gateway is known it retries the lookup
                    // every 2 s instead of sending.
                    while (true) {
                        Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu do8100Command######## ip " + ip);
                        if (!TextUtils.isEmpty(ip)) {
                            ModuleManager.getInstance().send8100(ip, body);
                        } else {
                            ip = getGateWayIp();
                        }
                        // An interrupt during this sleep is the only way out of the loop.
                        Thread.sleep(2000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    System.out.println("uu ########################## do8100Command.InterruptedException " + (e == null ? "" : e.getMessage()));
                }
            }
        });
        thread0100.setName("do0100Command");
        thread0100.start();
    }

    public void setRandom(String random) {
        this.random = random;
    }
}
