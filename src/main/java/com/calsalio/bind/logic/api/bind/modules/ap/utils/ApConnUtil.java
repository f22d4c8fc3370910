/*
 * Runs the phone side of pairing a device through the device's own Wi-Fi hotspot, using background
 * threads that share this object's fields. scan() polls Wi-Fi scan results and reports each
 * hotspot whose SSID matches the prefix filter and encodes a device type to ApCallBack, as a
 * cloned DeviceProductBean. bind() then starts connect(), whose thread joins the hotspot and keeps
 * sending the 8100 payload with the router credentials to the derived gateway and broadcast
 * addresses. recv8200() stops that thread and starts one that rejoins the router and polls an HTTP
 * probe until it can call onComplete. init() must run first, and release() or the static
 * isScanning flag stops the loops.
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
import android.text.TextUtils;

import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.bind.logic.HeTBindApi;
import com.calsalio.bind.logic.R;
import com.calsalio.bind.logic.api.bind.ModuleManager;
import com.calsalio.bind.logic.api.bind.factory.UdpBindFactory;
import com.calsalio.bind.logic.api.bind.modules.ap.callback.ApCallBack;
import com.calsalio.bind.logic.api.bind.modules.ap.callback.NetWorkConnectListener;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.bind.logic.utils.NetTools;
import com.calsalio.bind.logic.utils.Utils;
import com.calsalio.log.Logc;
import com.calsalio.udp.core.Utils.IpUtils;
import com.calsalio.udp.wifi.model.UdpDeviceDataBean;
import com.calsalio.udp.wifi.utils.ByteUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ApConnUtil {
    /**
     * Static, so it is shared by every instance. init() sets it true and release() sets it false,
     * and the scan and connect loops run only while it is true. Releasing one instance therefore
     * also ends the loops of any other instance.
     */
    private static boolean isScanning = true;
    private Context context;
    private WifiUtils mWifiUtils;
    private WifiConnector wifiConnector;
    private WifiAutoConnectManager wifiautoconnect;
    private String filter = null;
    /**
     * The receiver is created with the instance; wifireceiverRegiter is the flag that
     * registerWifiListener sets and unregisterWifiListener clears.
     */
    private WifiReceiver receiverWifi = new WifiReceiver();
    private boolean wifireceiverRegiter = false;

    private List<ScanResult> list = new ArrayList<ScanResult>();
    private Thread connThread = null;
    /**
     * The connect thread calls bindFailed once more than this many 8100 sends have gone out, that
     * is on the 61st send, at least about a minute in because each pass sleeps one second or more.
     */
    final int cmd8100Count = 60;
    /**
     * scan() does nothing while this is 1. bind() sets it to 1, and init() and release() reset it
     * to 0.
     */
    private int bindStep = 0;//0-未开始绑定 1-已开始连接设备热点

    private Thread thread0100 = null;
    private Thread threadCheckDone = null;
    private Thread scanThread = null;
    //ap信息
    private String ap;
    private String appassword;


    private String mRouterSsid;
    private String mRouterPassword;
    private DeviceProductBean device;

    private ApCallBack<DeviceProductBean> apCallBack;

    private ScanResult mDeviceApScanResult;

    /**
     * Set by bind(). checkWiFiConnectState compares the current SSID against it, and WifiReceiver
     * clears it once the phone is on the hotspot.
     */
    private String mDeviceApWiFi;
    /**
     * Makes recv8200 act only on the first reply after init() or release(); later replies are
     * ignored until one of those resets it.
     */
    private boolean isRecv8200 = false;
    /**
     * Passed to Utils.getWiFiInFoBody each time the 8100 payload is built.
     */
    private String random = null;
    private UdpBindFactory udpBindFactory;
    private NetWorkConnectListener connectListener;


    /**
     * Stores only the context. init() must be called before scan(), bind() or connect(), because
     * those use mWifiUtils and wifiConnector, which init() creates.
     */
    public ApConnUtil(Context c) {
        this.context = c;
    }

    /**
     * Puts the object back into the pre-bind state and creates new Wi-Fi helpers, so calling it
     * again discards the previous helpers.
     */
    public void init() {
        isRecv8200 = false;
        bindStep = 0;
        mWifiUtils = new WifiUtils(context);
        wifiConnector = new WifiConnector(mWifiUtils.getWiFiManager());
        registerWifiListener(context);
        isScanning = true;
        wifiautoconnect = new WifiAutoConnectManager(context);

    }

    public void setUdpBindFactory(UdpBindFactory udpBindFactory) {
        this.udpBindFactory = udpBindFactory;
    }

    public void setConnectListener(NetWorkConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    /**
     * Replaces the connectListener field with the listener held by HeTBindApi on every call, so a
     * value set through setConnectListener lasts only until the next call. Callers invoke this and
     * then use the field, relying on that side effect.
     */
    private NetWorkConnectListener getNetworkListener() {

        connectListener = HeTBindApi.getInstance().getBindApi().getOnNetworkListener();
        return connectListener;
    }

    public void setDevice(DeviceProductBean device) {
        this.device = device;
    }

    private void registerWifiListener(Context context) {
        // 构建网络广播过滤器（接收器并未注册）
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentfilter.addAction("android.net.conn.WIFI_STATE_CHANGED");
        intentfilter.addAction("android.net.conn.STATE_CHANGE");
        intentfilter.addAction("android.net.wifi.STATE_CHANGE");
        intentfilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        intentfilter.addAction("android.net.wifi.SCAN_RESULTS");
        // This flag is the only state the method changes; unregisterWifiListener checks it and
        // clears it.
        wifireceiverRegiter = true;
    }

    private void unregisterWifiListener(Context context) {
        if (receiverWifi != null && context != null && wifireceiverRegiter) {
            wifireceiverRegiter = false;
        }
    }


    /**
     * Interrupting the scan thread makes its next or current sleep throw InterruptedException,
     * which ends its loop.
     */
    public void stopScan() {
        if (scanThread != null) {
            scanThread.interrupt();
            scanThread = null;
        }
        if (context != null) {
        }
    }


    /**
     * isScanning is cleared first, so the scan and connect loops also exit at their next check
     * even if an interrupt arrives outside a sleep. Each thread field is then interrupted and set
     * to null, and the bind flags are reset so a new scan can start.
     */
    public void release() {
        isScanning = false;
        stopScan();
        unregisterWifiListener(context);
        if (connThread != null) {
            connThread.interrupt();
            connThread = null;
        }

        if (threadCheckDone != null) {
            threadCheckDone.interrupt();
            threadCheckDone = null;
        }


        if (wifiConnector != null) {
            wifiConnector.release();
        }

        interupt0100thread();
        Logc.w("uu== ########################## release :" + isRecv8200);
        isRecv8200 = false;
        bindStep = 0;
    }


    private void interupt0100thread() {
        System.out.println("==########################## interupt0100thread");
        if (thread0100 != null) {
            thread0100.interrupt();
            thread0100 = null;
        }
    }

    /**
     * Called when the device replies with 8200. The first call stops the connect thread, which
     * ends the 8100 resends, then reports onConnecting. It copies the reply's MAC address to the
     * current device, starts the return-to-router thread, and tells the listener that device
     * configuration is complete.
     */
    public void recv8200(UdpDeviceDataBean udpDeviceDataBean) {
        if (!isRecv8200) {
            if (connThread != null) {
                connThread.interrupt();
                connThread = null;
            }

            isRecv8200 = true;
            if (apCallBack != null) {
                apCallBack.onConnecting(null);
            }

            // The MAC address is copied only when the reply carries a non-empty MAC and
            // ModuleManager has a current device.
            if (udpDeviceDataBean != null && !TextUtils.isEmpty(udpDeviceDataBean.getDeviceMac()) && ModuleManager.getInstance().getCurrentDevice() != null) {

                ModuleManager.getInstance().getCurrentDevice().setDeviceMacAddr(udpDeviceDataBean.getDeviceMac());
            }

            Logc.e(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu== ======成功收到设备8200指令 ");
            interupt0100thread();
            notifyReturnNetDone();
            // getNetworkListener refreshes the field before the field is used, so the call on the
            // next line goes to the listener currently held by HeTBindApi.
            if (getNetworkListener() != null) {
                connectListener.onDeviceConfigComplete(context);
            }
        }
    }

    /**
     * True when the flag is set and the current SSID differs from the device hotspot, ignoring
     * case. mCurrent must not be null.
     */
    private boolean isMoblie(boolean isMoblie, String mCurrent) {

        return isMoblie && !mCurrent.equalsIgnoreCase(ap);
    }

    /**
     * True when the flag is set and the SSID is neither the literal "unknown ssid" nor the device
     * hotspot, both compared ignoring case.
     */
    private boolean isWiFi(boolean isWiFi, String ssid) {
        return isWiFi && !ssid.equalsIgnoreCase("unknown ssid") && !ssid.equalsIgnoreCase(ap);
    }

    /**
     * Blocks for up to about two seconds on the HTTP probe, so it is called from the background
     * check thread.
     */
    private boolean isInternet() {
        return connBaiduTest();
    }

    /**
     * Sends a GET request to the URL that AppGlobalHost.serverUrl returns, with one-second connect
     * and read timeouts. Redirects are not followed, so a 3xx reply counts as offline, and only
     * status 200 returns true. Any exception, such as a timeout or no route, returns false. The
     * connection is always disconnected in finally. On Android this must run off the main thread.
     */
    public static boolean connBaiduTest() {
        HttpURLConnection httpUrl = null;
        try {
            URL url = new URL(AppGlobalHost.serverUrl("https://www.baidu.com/"));
            httpUrl = (HttpURLConnection) url.openConnection();
            httpUrl.setRequestMethod("GET");
            httpUrl.setInstanceFollowRedirects(false);
            httpUrl.setConnectTimeout(1 * 1000);
            httpUrl.setReadTimeout(1 * 1000);
            httpUrl.setUseCaches(false);
            httpUrl.connect();
            //响应码为200即认为互联网畅通
            int code = httpUrl.getResponseCode();
            return code == 200;
        } catch (Exception e) {

        } finally {
            if (httpUrl != null) {
                httpUrl.disconnect();
            }
        }
        return false;
    }

    /**
     * Resets the timeout trigger so the listener can get one onNetworkConnTimeout in this phase.
     * It stops any earlier check thread, then records "no network" as the failure reason in
     * advance, so that is what gets reported if the phone never reaches the internet.
     */
    private void notifyReturnNetDone() {
        if (getNetworkListener() != null) {
            connectListener.setTimeoutTrigger(false);
        }
        if (threadCheckDone != null) {
            threadCheckDone.interrupt();
            threadCheckDone = null;
        }

        if (context != null) {
            String mError = context.getResources().getString(R.string.bind_step_2_failed);
            ModuleManager.getInstance().setBindFailedReason(
                    mError + context.getResources().getString(R.string.ap_failed_no_network)
            );
        }

        // threadCheckDone was just set to null above, so a new check thread is always started
        // here.
        if (threadCheckDone == null) {
            threadCheckDone = new Thread(new Runnable() {
                @Override
                public void run() {
                    // elapseeCount counts one-second passes while apCallBack is null. connCout
                    // counts consecutive failed internet probes and is reset on success.
                    int elapseeCount = 0;
                    int connCout = 0;
                    try {
                        // The thread first asks to rejoin the router. The loop runs until the
                        // field is set to null, which this thread does on success and release()
                        // does from outside.
                        connectWiFi(mRouterSsid, mRouterPassword);//连接路由器
                        while (threadCheckDone != null) {

                            if (apCallBack != null) {
                                boolean recv = isInternet();
                                if (recv) {
                                    connCout = 0;
                                    Logc.e("uu==========互联网畅通====");
                                    if (getNetworkListener() != null) {

                                        Logc.i(connCout + " uu=======网络拦截器====timeout:" + connectListener.getTimeout() + " " + connectListener.isTimeoutTrigger());
                                        //互联网畅通，进行回调
                                        connectListener.onNetworkConnected(context);


                                    }
                                    interupt0100thread();
                                    if (connThread != null) {
                                        if (getNetworkListener() != null) {

                                        }
                                        connThread.interrupt();
                                        connThread = null;
                                    }
                                    // onComplete is reported once; the thread then clears its own
                                    // field and returns, which ends the loop.
                                    apCallBack.onComplete();
                                    if (threadCheckDone != null) {
                                        threadCheckDone.interrupt();
                                        threadCheckDone = null;
                                    }
                                    return;
                                } else {

                                    connCout++;
                                    Logc.i("uu=======互联网已断开====connCout:" + connCout + " " + getNetworkListener());
                                    if (getNetworkListener() != null) {
                                        Logc.i("uu=======互联网已断开====timeout:" + connectListener.getTimeout() + " " + connectListener.isTimeoutTrigger());
                                        // The timeout is counted in probe passes. With
                                        // getTimeout() at 30, the 31st consecutive failure fires
                                        // onNetworkConnTimeout, and the trigger flag stops it from
                                        // firing again in this phase.
                                        if (connCout > connectListener.getTimeout() && !connectListener.isTimeoutTrigger()) {
                                            connectListener.onNetworkConnTimeout(context);
                                            connectListener.setTimeoutTrigger(true);
                                        }
                                    }
                                }
                            } else {
                                // Without a callback there is nobody to report to, so it only asks
                                // to rejoin the router every 10 passes, about every ten seconds at
                                // one second per pass.
                                elapseeCount = elapseeCount + 1;
                                if (elapseeCount >= 10) {
                                    elapseeCount = 0;
                                    connectWiFi(mRouterSsid, mRouterPassword);//每等待10秒钟，自动重连路由器
                                }
                            }

                            // Thread.sleep is static, so this pauses the running check thread. An
                            // interrupt here throws and ends the thread.
                            threadCheckDone.sleep(1000);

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
     * Ignored once bind() has set bindStep to 1. Otherwise it replaces any running scan thread and
     * sets "no device found" as the failure reason until a later step overwrites it.
     */
    public void scan() {

        if (bindStep <= 0) {
            Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu==== start scan...");
            if (scanThread != null) {
                scanThread.interrupt();
                scanThread = null;
            }

            if (context != null) {
                String mError = context.getResources().getString(R.string.bind_step_1_failed);
                ModuleManager.getInstance().setBindFailedReason(
                        mError + context.getResources().getString(R.string.ap_failed_no_lis)
                );

            }


            scanThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // Each pass turns Wi-Fi on, starts a scan, waits 3 s, then reads the
                        // results. Every matching hotspot is reported again on every pass, so
                        // callers receive the same device repeatedly.
                        while (isScanning) {
                            mWifiUtils.WifiOpen();
                            mWifiUtils.WifiStartScan();
                            scanThread.sleep(3000);
                            list = mWifiUtils.getScanResults();
                            mWifiUtils.getConfiguration();
                            if (list != null) {
                                for (int i = list.size() - 1; i >= 0; i--) {
                                    ScanResult scanResult = list.get(i);
                                    if (scanResult != null && !TextUtils.isEmpty(scanResult.SSID)) {
                                        String targetSsidd = scanResult.SSID;
                                        // The filter is a case-insensitive prefix. A null filter
                                        // accepts every non-empty SSID.
                                        if (filter == null || targetSsidd.toUpperCase().startsWith(filter.toUpperCase())) {
                                            mDeviceApScanResult = scanResult;
                                            if (apCallBack != null && device != null) {
                                                // The template device is cloned for each hit so
                                                // reports do not share state. Type and subtype are
                                                // zeroed before parsing, and the BSSID without
                                                // colons becomes both the MAC and the product code,
                                                // so "AA:BB:CC:DD:EE:FF" gives "AABBCCDDEEFF". A hit
                                                // is reported only if its SSID parses.
                                                DeviceProductBean nDevice = device.clone();
                                                nDevice.setScanResult(scanResult);
                                                nDevice.setDeviceTypeId(0);
                                                nDevice.setDeviceSubtypeId(0);
                                                nDevice.setApSsid(scanResult.SSID);

                                                nDevice.setDeviceMacAddr(scanResult.BSSID.replaceAll(":", ""));
                                                nDevice.setProductName(scanResult.SSID);
                                                nDevice.setProductCode(nDevice.getDeviceMacAddr());

                                                if (parseDeviceType(nDevice, scanResult.SSID)) {
                                                    Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu====扫描到设备 filter:" + filter + " scanResult.SSID:" + scanResult.SSID);
                                                    apCallBack.onScanResult(nDevice);
                                                }
                                            }
                                        }

                                    }
                                }
                            }

                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu==== " + "扫描线程停止");
                    }
                }
            });
            scanThread.setName("scanThread-" + ByteUtils.getCurrentTime());
            scanThread.start();
        }
    }


    /**
     * 从热点名称中解析出设备类型和子类型
     */
    private boolean parseDeviceType(DeviceProductBean nDevice, String ssid) {
        boolean result = false;
        if (!TextUtils.isEmpty(ssid)) {
            String strs[] = ssid.split("_");
            if (strs != null && strs.length > 1) {
                String deviceInfo = strs[1];
                if (deviceInfo.length() >= 6) {
                    String typeHex = deviceInfo.substring(0, 4);
                    String subtypeHex = deviceInfo.substring(4, 6);
                    try {
                        int typeId = Integer.parseInt(typeHex, 16);
                        int subtype = Integer.parseInt(subtypeHex, 16);
                        nDevice.setDeviceTypeId(typeId);
                        nDevice.setDeviceSubtypeId(subtype);
                        result = true;

                    } catch (Exception er) {
                        Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu==== parseDeviceType:" + ssid + " exception:" + er.getMessage());
                    }
                }
            }
        }
        return result;
    }


    /**
     * Starts a connect() thread with the router credentials. That thread still judges "connected"
     * against mDeviceApWiFi, not against the router SSID.
     */
    private void backMainSSID() {
        Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu== ======切换回路由器 " + mRouterSsid);
        connect(mRouterSsid, mRouterPassword);// 切换回正常的WiFi
    }

    /**
     * Stops scanning, records the hotspot both as the connection target checked by the connect
     * loop and as the credentials reused by reConnectAp, then starts connect(). bindStep = 1 keeps
     * scan() from restarting until init() or release().
     */
    public void bind(String ssid, String pass) {
        if (scanThread != null) {
            scanThread.interrupt();
            scanThread = null;
        }
        mDeviceApWiFi = ssid;
        ap = ssid;
        appassword = pass;
        Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu== ======开始连接设备热点 " + ssid);
        connect(ssid, pass);
        bindStep = 1;
    }

    private void reConnectAp() {
        Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu== ======开始连接设备热点 " + ap);
        connect(ap, appassword);
    }

    /**
     * 连接WiFi
     */
    public void connect(final String ssid, final String password) {
        if (TextUtils.isEmpty(ssid)) {
            return;
        }

        if (connThread != null) {
            connThread.interrupt();
            connThread = null;
        }
        Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu== ############## connect ssid " + ssid);
        if (context != null) {
            String mError = context.getResources().getString(R.string.bind_step_1_failed);
            ModuleManager.getInstance().setBindFailedReason(
                    mError + context.getResources().getString(R.string.ap_failed_no_repy)
            );
        }

        connThread = new Thread(new Runnable() {

            @Override
            public void run() {
                String current;
                boolean connected;


                // Refreshes connectListener once for this thread; the loop below uses the field
                // directly.
                getNetworkListener();
                // isPressConnAp holds the listener's answer to the hotspot timeout; when it is
                // true, automatic reconnects stop. connApCount counts passes off the hotspot,
                // circle counts passes toward a reconnect, and reConnTimes switches between the
                // two reconnect methods.
                boolean isPressConnAp = false;
                int connApCount = 0;//未连接热点的次数，超过设定次数则回调
                int circle = 0;
                int reConnTimes = 0;
                try {
                    boolean isAlreadSend8100 = false;
                    int send8100Count = 0;//发送8100指令的次数
                    // Makes one connection attempt, then waits 3 s so the switch can settle before
                    // the first state check.
                    connectWiFi(ssid, password);
                    connThread.sleep(3000);
                    current = WifiUtils.getSSid(AppDelegate.getAppContext());
                    connected = checkWiFiConnectState(current);
                    while (isScanning) {
                        if (!connected) {
                            connApCount++;//未连接上热点的次数

                            if (connectListener != null) {

                                int cCount = connectListener.getConnApCount();
                                Logc.w("uu== connApCount:" + connApCount + " ApCountTrigger:" + cCount + " ApCountTrigger:" + connectListener.isconnApCountTrigger());
                                // Fires once per connect thread, because the trigger is reset only
                                // in finally. With getConnApCount() at 5, it fires on the fifth
                                // pass that is not on the hotspot.
                                if (connApCount >= cCount && !connectListener.isconnApCountTrigger()) {

                                    isPressConnAp = connectListener.onConnDeviceApTimeout(context, ssid);
                                    connectListener.setIsconnApCountTrigger(true);
                                }
                            }

                            circle++;//控制是否需要重新连接热点

                            // Every 7th pass off the hotspot resets circle and, unless the
                            // listener has taken over, reconnects. Even-numbered attempts use
                            // WifiAutoConnectManager and odd-numbered ones use connectWiFi, so
                            // attempts 0, 1, 2 go auto, direct, auto.
                            if (circle >= 7) {
                                circle = 0;

                                if (connectListener != null && isPressConnAp) {
                                } else {
                                    Logc.i("==uu===重新连接热点 " + circle);
                                    if (reConnTimes % 2 == 0) {
                                        reConnAp(ssid, password);
                                    } else {
                                        connectWiFi(ssid, password);
                                    }
                                    reConnTimes++;
                                    connThread.sleep(1000);
                                }

                            }
                        }
                        current = WifiUtils.getSSid(AppDelegate.getAppContext());
                        connected = checkWiFiConnectState(current);
                        // A pass counts as connected only when the phone is on the hotspot and a
                        // local IPv4 address gives a gateway pair; being on the hotspot before
                        // DHCP finishes counts as not connected.
                        String ip[] = getGateWayIp();

                        if (connected && ip != null) {

                            connected = true;
                        } else {

                            connected = false;
                        }

                        if (connected) {
                            //连接上热点，发送8100指令
                            if (ip != null) {
                                Logc.e(send8100Count + " uu== random:" + random + " mRouterSsid:" + mRouterSsid);
                                // The payload is rebuilt on every pass from random, the router
                                // SSID and password, and the device. It goes to both the gateway
                                // (.1) and the broadcast (.255) address through ModuleManager, and
                                // to the gateway through udpBindFactory when that has a data
                                // interaction. Sending repeats every pass until recv8200
                                // interrupts this thread.
                                byte data[] = Utils.getWiFiInFoBody(random, mRouterSsid, mRouterPassword, device);
                                ModuleManager.getInstance().send8100(ip[0], data);
                                ModuleManager.getInstance().send8100(ip[1], data);
                                circle = 0;
                                isAlreadSend8100 = true;
                                if (udpBindFactory != null && udpBindFactory.getDataInteractions() != null) {
                                    udpBindFactory.getDataInteractions().send8100Data(ip[0], data);

                                }
                                send8100Count++;
                                Logc.e(send8100Count + " uu== 正在发送8100指令 IP:" + ip[0] + " 当前SSID:" + current + " body length:" + (data == null ? 0 : data.length));
                                // On the 61st send bindFailed is reported and the thread ends. If
                                // getBindApi() returns null, the loop carries on sending.
                                if (send8100Count > cmd8100Count) {//报错
                                    Logc.e("uu== 发送了10次8100指令，设备为回复8200");
                                    if (HeTBindApi.getInstance().getBindApi() != null) {
                                        HeTBindApi.getInstance().getBindApi().bindFailed("send command 8100 ten and not reply 8200");
                                        return;
                                    }
                                }
                            } else {
                                Logc.d(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu== 已经连上热点:" + current + " 正在获取Ip地址:" + ip);
                            }
                        } else {
                            Logc.e(circle + " uu== 未连上设备热点，当前连接WiFi:" + current + " 设备热点:" + mDeviceApWiFi + " ip:" + (ip != null && ip.length > 0 ? ip[0] : "") + " connected:" + connected + " connApCount:" + connApCount + " ApCountTrigger:" + (connectListener == null ? "" : connectListener.isconnApCountTrigger()));
                            // While off the hotspot, the failure reason is switched to "could not
                            // connect to the AP".
                            if (context != null) {
                                String mError = context.getResources().getString(R.string.bind_step_1_failed);
                                ModuleManager.getInstance().setBindFailedReason(
                                        mError + context.getResources().getString(R.string.ap_failed_connect_ap_failed)
                                );
                            }
                        }
                        // Starts a fresh scan, so the check below and later AddWifiConfig calls
                        // see a list at most about a second old.
                        if (mWifiUtils != null) {
                            mWifiUtils.WifiOpen();
                            mWifiUtils.WifiStartScan();
                        }
                        connThread.sleep(1000);
                        list = mWifiUtils.getScanResults();
                        boolean isFilised = false;
                        if (list != null) {
                            //检查设备热点是否仍在扫描结果中
                            for (int i = list.size() - 1; i >= 0; i--) {
                                ScanResult scanResult = list.get(i);
                                if (scanResult != null && !TextUtils.isEmpty(scanResult.SSID)) {
                                    // Scan SSIDs are compared with quotes removed and case
                                    // ignored; a missing hotspot is only logged and does not stop
                                    // the loop.
                                    String targetSsidd = scanResult.SSID.replace("\"", "");
                                    if (targetSsidd.equalsIgnoreCase(ssid)) {

                                        isFilised = true;
                                    }
                                }
                            }

                        }
                        if (!isFilised) {
                            Logc.e("uu== 设备热点已经不存在");
                        }


                        if (circle >= 10 && !TextUtils.isEmpty(mRouterSsid)
                                && !TextUtils.isEmpty(current) && (mRouterSsid.equalsIgnoreCase(current) || isAlreadSend8100)) {
                            //依然连接着路由器或已发过8100，断开路由器以便重新连接设备热点
                            Logc.i("uu 依然连接的路由器，休眠3秒后断开路由重新连接热点  " + mRouterSsid);
                            circle = 10;

                            connThread.sleep(3000);
                            mWifiUtils.getConfiguration();
                            int wifiItemId = mWifiUtils.IsConfiguration("\"" + mRouterSsid + "\"");
                            mWifiUtils.disconnect(wifiItemId);

                        }


                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Logc.d(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu== ======connect.exception " + e.getMessage());
                } finally {
                    // Clearing the trigger lets the next connect thread fire onConnDeviceApTimeout
                    // again.
                    if (connectListener != null) {
                        connectListener.setIsconnApCountTrigger(false);
                    }
                }
            }
        });
        connThread.setName("connectWiFi");
        connThread.start();
    }

    /**
     * 判断当前网络是否是设备热点
     */
    private boolean checkWiFiConnectState(String current) {
        // Case-insensitive match against the hotspot recorded by bind(); it is false when either
        // value is empty, so after WifiReceiver clears mDeviceApWiFi it stays false until bind()
        // runs again.
        return !TextUtils.isEmpty(mDeviceApWiFi) && !TextUtils.isEmpty(current) && mDeviceApWiFi.equalsIgnoreCase(current);
    }


    /**
     * The password comes first and the SSID second. Nothing happens for a null password. Otherwise
     * a configuration is added using the last scan list, and a connection is requested only when
     * that returns a valid id; the outcome is not reported.
     */
    private void connNoPass(String WifiPassWord, String FWifiSSID) {

        WifiAdmin mWifiAdmin;
        mWifiAdmin = mWifiUtils.getWifiAdmin();

        if (WifiPassWord != null) {
            int netId = mWifiAdmin.addWifiConfig(list, FWifiSSID, WifiPassWord);    //为当前wifi添加配置信息

            Logc.i("uu== ====connNoPass:" + netId);

            if (netId != -1) {
                mWifiAdmin.getConfiguration();
                if (mWifiAdmin.ConnectWifi(netId)) {


                }
            }
        }

    }

    /**
     * 连接指定热点
     */
    private boolean connNoPassAp(String FWifiSSID, String WifiPassWord) {
        Logc.i("uu== ====connNoPassAp:" + FWifiSSID);
        connNoPass(WifiPassWord, FWifiSSID);
        return true;
    }


    /**
     * An empty password selects an open network; anything else is treated as WPA.
     */
    private boolean connectTargetWiFi(String ssid, String password) {

        return wifiConnector.conn(ssid, password, TextUtils.isEmpty(password) ? WifiConnector.WifiCipherType.WIFICIPHER_NOPASS : WifiConnector.WifiCipherType.WIFICIPHER_WPA);
    }

    /**
     * Chooses open or WPA the same way as connectTargetWiFi, but through WifiAutoConnectManager.
     * Exceptions are swallowed and it returns false in every case; the connect loop ignores the
     * result.
     */
    private boolean reConnAp(String ssid, String password) {
        WifiAutoConnectManager.WifiCipherType mType = WifiAutoConnectManager.WifiCipherType.WIFICIPHER_NOPASS;
        if (!TextUtils.isEmpty(password)) {
            mType = WifiAutoConnectManager.WifiCipherType.WIFICIPHER_WPA;
        }
        try {
            wifiautoconnect.processConn(ssid, password, mType);
        } catch (Exception e) {

        }
        return false;


    }

    /**
     * Only issues a connection request; true means "already on the target or request sent", not a
     * confirmed link. A null ssid or null current SSID always leads to an attempt.
     */
    private boolean connectWiFi(String ssid, String password) {
        boolean connected = true;
        String current = WifiUtils.getSSid(AppDelegate.getAppContext());
        Logc.e(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu== ====connectWiFi 当前WIFI信息:" + current + " 目标热点:" + ssid);

        // Case-insensitive, so with current "Home" and ssid "home" nothing is done and true is
        // returned.
        boolean isConn = ssid == null || current == null || (!current.equalsIgnoreCase(ssid));

        if (isConn) {

            if (TextUtils.isEmpty(password)) {


                mWifiUtils.getConfiguration();
                // Saved Android Wi-Fi configurations store SSIDs wrapped in double quotes, so the
                // lookup adds them.
                int wifiItemId = mWifiUtils.IsConfiguration("\"" + ssid + "\"");
                Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu== ====connectWiFi wifiItemId:" + wifiItemId);
                // With a saved open network, the entry is re-added and the saved id is connected,
                // and false is returned.
                if (wifiItemId != -1) {
                    mWifiUtils.addNetwork(ssid, password);
                    if (mWifiUtils.ConnectWifi(wifiItemId)) {
                        Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu=====connectWiFi 正在连接指定WIFI:" + ssid + " wifiItemId:" + wifiItemId);
                    } else {
                        Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu=====connectWiFi 正在连接指定WIFI失败...:" + ssid + " wifiItemId:" + wifiItemId);
                    }
                } else {
                    // connNoPassAp always returns true, so this branch returns true right after
                    // the attempt.
                    boolean isConnected = connNoPassAp(ssid, "");
                    if (isConnected) {
                        Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu=====connectWiFi 经判断,已经连接WIFI:" + ssid);
                        return connected;
                    }
                    Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu=====connectWiFi 正在连接的指定WIFI失败:" + ssid + " wifiItemId:" + wifiItemId);
                    mWifiUtils.removeNetWork(mWifiUtils.getWifiConfiguration1("\"" + ssid + "\""));
                    mWifiUtils.addNetwork(ssid, password);
                }
                connected = false;


            } else {
                if (!TextUtils.isEmpty(password)) {// 如果WiFi有密码
                    // Builds the WPA configuration from the last scan results held in list, which
                    // the scan or connect thread refreshes.
                    int netId = mWifiUtils.AddWifiConfig(list, ssid, password);
                    if (netId != -1) {
                        mWifiUtils.getConfiguration();
                        // A connection request that fails still returns true, because connected
                        // starts as true; only a failed configuration (-1) returns false.
                        if (mWifiUtils.ConnectWifi(netId)) {
                            Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu====connectWiFi正在连接有密码WIFI:" + ssid);
                            connected = true;
                        }
                    } else {
                        Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu====connectWiFi有密码WIFI连接失败:" + ssid);
                        connected = false;
                    }
                } else {
                    Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu====connectWiFi WIFI密码不能为空:" + ssid);
                }
            }


        }

        return connected;
    }


    /**
     * Used for the 8100 payload, for rejoining the router after the 8200 reply, and in the connect
     * loop's router check; set it before bind().
     */
    public void setmRouterSsid(String mRouterSsid) {
        this.mRouterSsid = mRouterSsid;
    }

    public void setMainSsisPassword(String ssidpasswrod) {
        this.mRouterPassword = ssidpasswrod;
    }

    /**
     * The scan thread reports nothing without a callback, and the check thread does not probe the
     * internet until one is set.
     */
    public void setApCallBack(ApCallBack<DeviceProductBean> apCallBack) {
        this.apCallBack = apCallBack;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }


    private String getGateWayIp1() {
        String result = null;
        String ip = IpUtils.getLocalIP(context);
        if (!TextUtils.isEmpty(ip)) {
            String strs[] = ip.split("\\.");
            ip = strs[0] + "." + strs[1] + "." + strs[2] + ".1";
            if (!ip.equalsIgnoreCase("0.0.0.1")) {

                result = ip;
            }
        }
        return result;
    }

    private String[] getGateWayIp() {
        String[] gateways = null;
        String ip = IpUtils.getLocalIP(AppDelegate.getAppContext());
        if (!TextUtils.isEmpty(ip)) {
            String strs[] = ip.split("\\.");
            ip = strs[0] + "." + strs[1] + "." + strs[2] + ".1";
            String bIp = strs[0] + "." + strs[1] + "." + strs[2] + ".255";
            if (!ip.equalsIgnoreCase("0.0.0.1")) {
                gateways = new String[2];
                gateways[0] = ip;
                gateways[1] = bIp;
            }
        }
        return gateways;
    }


    /**
     * Layout is [SSID length][password length][SSID bytes][password bytes], using char counts cast
     * to byte; "Home"/"12345678" gives 14 bytes beginning 4, 8. mRouterSsid must not be null, and
     * a null password gives length 0 with no password bytes.
     */
    private byte[] package0100Data1() {
        int secId1Len = mRouterSsid.length();
        int password = 0;
        if (mRouterPassword != null) {
            password = mRouterPassword.length();
        }

        int bodylen = secId1Len + password + 2;

        byte body[] = new byte[bodylen];
        body[0] = (byte) secId1Len;
        body[1] = (byte) password;
        int startSecID1 = 2;
        int startPassword = secId1Len + startSecID1;

        System.arraycopy(mRouterSsid.getBytes(), 0, body, startSecID1, secId1Len);
        if (mRouterPassword != null) {
            System.arraycopy(mRouterPassword.getBytes(), 0, body, startPassword, password);
        }
        return body;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    private byte[] package0100Data2() {
        int secId1Len = mRouterSsid.length();
        int password = 0;
        if (mRouterPassword != null) {
            password = mRouterPassword.length();
        }

        int bodylen = secId1Len + password + 2 + 8;

        byte body[] = new byte[bodylen];
        System.arraycopy(random, 0, body, 0, 8);
        body[8] = (byte) secId1Len;
        body[9] = (byte) password;
        int startSecID1 = 2 + 8;
        int startPassword = secId1Len + startSecID1;

        System.arraycopy(mRouterSsid.getBytes(), 0, body, startSecID1, secId1Len);

        if (mRouterPassword != null) {
            System.arraycopy(mRouterPassword.getBytes(), 0, body, startPassword, password);
        }

        return body;
    }


    /**
     * Acts only on NETWORK_STATE_CHANGED_ACTION, whose action string is
     * "android.net.wifi.STATE_CHANGE", and only when the new state is CONNECTED.
     */
    public class WifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo info = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                    //已连接WIFI
                    String current = WifiUtils.getSSid(ApConnUtil.this.context);
                    NetTools.supportWiFiOrMobile(ApConnUtil.this.context);
                    Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu======当前连接WiFi:" + current + " 目标WIFI:" + mDeviceApWiFi);

                    // Matching the recorded hotspot clears mDeviceApWiFi, so this branch runs once
                    // per bind() and checkWiFiConnectState returns false afterwards.
                    if (!TextUtils.isEmpty(mDeviceApWiFi) && !TextUtils.isEmpty(current) && mDeviceApWiFi.equalsIgnoreCase(current)) {//已连接到设备的热点上了

                        String s = mDeviceApWiFi;
                        Logc.i(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu== ======成功连接热点 " + mDeviceApWiFi);
                        mDeviceApWiFi = null;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {

                            }
                        }, 3000);


                    }
                }
            }

        }
    }


}
