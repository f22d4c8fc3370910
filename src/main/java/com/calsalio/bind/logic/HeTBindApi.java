/*
 * Keeps one shared instance that lazily builds and hands out the bind, data, Wi-Fi input, QR bind
 * and test helpers, so callers reuse the same helper objects. init registers the SSID and device
 * bean classes with AppDelegate's model cache. release tears down the bind and data helpers and
 * nulls them along with the Wi-Fi and QR helpers, so the next getter call builds new ones. A host
 * type value is also held for callers to set and read.
 */
package com.calsalio.bind.logic;

import com.calsalio.basic.AppDelegate;
import com.calsalio.bind.logic.bean.SSidInfoBean;
import com.calsalio.bind.logic.bean.device.DeviceAllDataBean;
import com.calsalio.bind.logic.bean.device.DeviceBrandBean;
import com.calsalio.bind.logic.bean.device.DeviceHotProductBean;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.bind.logic.bean.device.DeviceTypeIdBean;
import com.calsalio.bind.logic.sdk.BindApi;
import com.calsalio.bind.logic.sdk.DataApi;
import com.calsalio.bind.logic.sdk.QrBindApi;
import com.calsalio.bind.logic.sdk.TestApi;
import com.calsalio.bind.logic.sdk.WiFiInputApi;

public class HeTBindApi {
    private static HeTBindApi instance = null;
    private BindApi bindApi;
    private DataApi dataApi;
    private WiFiInputApi wiFiInputApi;
    private QrBindApi qrBindApi;
    private TestApi  testApi;

    private int hostType;//宿主类型

    /**
     * Double-checked creation: the outer null test skips the lock after the first call, and the
     * inner one stops two threads that both saw null from each building an instance.
     */
    public static HeTBindApi getInstance() {
        if (instance == null) {
            synchronized (HeTBindApi.class) {
                if (instance == null) {
                    instance = new HeTBindApi();
                }
            }
        }
        return instance;
    }


    public void init() {
        //动态添加缓存class
        AppDelegate.addModelClass(SSidInfoBean.class, DeviceProductBean.class,
                DeviceBrandBean.class, DeviceTypeIdBean.class, DeviceHotProductBean.class, DeviceAllDataBean.class);
    }

    /**
     * 释放资源
     */
    public void release() {
        if (bindApi != null) {
            // Scanning is stopped and the server bean cleared before release() on the same object,
            // and the field is then nulled so getBindApi builds a fresh BindApi rather than
            // returning the released one.
            bindApi.stopScan();
            bindApi.setServerBean(null);
            bindApi.release();
            bindApi = null;
        }

        if (dataApi != null) {
            dataApi.release();
            dataApi = null;
        }

        if (wiFiInputApi != null) {
            wiFiInputApi = null;
        }
        if (qrBindApi != null) {
            qrBindApi = null;
        }
        if(testApi != null){

        }
    }

    public TestApi getTestApi(){
        if(testApi == null){
            testApi = new TestApi();
        }
        return testApi;
    }

    public DataApi getDataApi() {
        if (dataApi == null) {
            dataApi = new DataApi();
        }
        return dataApi;
    }

    public QrBindApi getQrBindApi() {
        if (qrBindApi == null) {
            qrBindApi = new QrBindApi();
        }
        return qrBindApi;
    }


    public WiFiInputApi getWiFiInputApi() {
        if (wiFiInputApi == null) {
            wiFiInputApi = new WiFiInputApi();
        }
        return wiFiInputApi;
    }


    public BindApi getBindApi() {
        if (bindApi == null) {
            bindApi = new BindApi();
        }
        return bindApi;
    }



    public int getHostType() {
        return hostType;
    }

    public void setHostType(int hostType) {
        this.hostType = hostType;
    }
}
