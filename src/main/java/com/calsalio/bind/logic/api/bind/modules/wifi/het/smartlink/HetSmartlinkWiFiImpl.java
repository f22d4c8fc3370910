/*
 * Drives a smartlink Wi-Fi configuration. startScan checks the router credentials carried in the
 * BindBean, starts the inherited UDP service and hands the SSID and password to an
 * EasyLinkManager, which sends them out. Devices that answer arrive through onFindDevice and are
 * passed on to the scan callback, which startScan stored as an IDeviceDiscover. startBind does no
 * network work of its own; it only reports the given device as bound. stopScan releases the
 * EasyLinkManager and stopBind stops the UDP service, so a session needs both to end.
 */
package com.calsalio.bind.logic.api.bind.modules.wifi.het.smartlink;

import android.text.TextUtils;

import com.calsalio.bind.logic.api.bind.bean.BindBean;
import com.calsalio.bind.logic.api.bind.callback.IDeviceDiscover;
import com.calsalio.bind.logic.api.bind.callback.OnBindCallBack;
import com.calsalio.bind.logic.api.bind.callback.OnScanCallBack;
import com.calsalio.bind.logic.api.bind.factory.UdpBindFactory;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.log.Logc;

import rx.Observable;
import rx.Subscriber;

/**
 * smartlink无线配置
 */
public class HetSmartlinkWiFiImpl extends UdpBindFactory<DeviceProductBean> {

    /**
     * Created anew on each startScan; stopScan releases it but keeps the reference.
     */
    private EasyLinkManager hetsmartlinkimpl;

    /**
     * Null until startScan gets past its checks, so onFindDevice drops any device reported before
     * that.
     */
    private IDeviceDiscover<DeviceProductBean> iDeviceDiscover;

    @Override
    public Observable<DeviceProductBean> startScan(final BindBean<DeviceProductBean> bean, final OnScanCallBack<DeviceProductBean> scanCallBack) {
        // Nothing runs until the Observable is subscribed. The checks run in order and the first
        // missing piece is reported through onError, so a bean with no router fails before the
        // SSID is read. Only the SSID must be non-empty; the password may be null or empty.
        return Observable.create(new Observable.OnSubscribe<DeviceProductBean>() {

            @Override
            public void call(Subscriber<? super DeviceProductBean> subscriber) {
                if (bean == null) {
                    subscriber.onError(new Exception("BindBean is null."));
                } else if (bean.getActivity() == null) {
                    subscriber.onError(new Exception("BindBean.activity is null"));
                } else if (bean.getData() == null) {
                    subscriber.onError(new Exception("BindBean.data is null"));
                } else if (bean.getData().getRouter() == null) {
                    subscriber.onError(new Exception("indBean.data.router is null"));
                } else if (TextUtils.isEmpty(bean.getData().getRouter().getSsid())) {
                    subscriber.onError(new Exception("BindBean.data.router.ssid is null"));
                } else {
                    try {
                        startUdpService();
                        // The scan callback must also implement IDeviceDiscover; otherwise this
                        // cast throws and the catch reports it through onError.
                        iDeviceDiscover = (IDeviceDiscover<DeviceProductBean>) scanCallBack;
                        data = bean.getData();
                        // 创建对象并开始配置.
                        hetsmartlinkimpl = new EasyLinkManager(bean.getActivity());
                        String ssid = bean.getData().getRouter().getSsid();
                        String pass = bean.getData().getRouter().getPass();
                        hetsmartlinkimpl.setSsid(ssid);
                        hetsmartlinkimpl.setPassword(pass);
                        Logc.i(Logc.HetLogRecordTag.INFO_WIFI, "uu## HetSmartlinkWiFiImpl.startConfig ssid=" + ssid);
                        hetsmartlinkimpl.startConfig();
                        // Emits the product as soon as configuration starts, not when a device
                        // answers; found devices come later through onFindDevice.
                        subscriber.onNext(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    } finally {
                        subscriber.onCompleted();
                    }
                }
            }
        });
    }

    @Override
    public Observable<DeviceProductBean> startBind(final DeviceProductBean bean, OnBindCallBack<DeviceProductBean> bindCallBack) {
        // No device traffic happens here: a non-null bean and a non-null callback are enough for
        // onSucess to be called and the bean to be emitted.
        return Observable.create(new Observable.OnSubscribe<DeviceProductBean>() {

            @Override
            public void call(Subscriber<? super DeviceProductBean> subscriber) {
                if (bean == null) {
                    subscriber.onError(new Exception("BindBean is null."));
                } else if (bindCallBack == null) {
                    subscriber.onError(new Exception("bindCallBack is null."));
                } else {
                    bindCallBack.onSucess(bean);
                    subscriber.onNext(bean);
                    subscriber.onCompleted();
                }
            }
        });
    }


    @Override
    public void stopScan() {
        if (hetsmartlinkimpl != null) {
            System.out.println("uu HetSmartlinkWiFiImpl.stopConfig");
            hetsmartlinkimpl.release();
        }
    }

    @Override
    public void stopBind() {
        try {
            stopUdpService();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFindDevice(DeviceProductBean t) {
        if (iDeviceDiscover != null) {
            // Each found device is delivered alone, in a one-element array.
            DeviceProductBean[] list = new DeviceProductBean[]{t};
            iDeviceDiscover.onDiscover(list);
        }
    }
}
