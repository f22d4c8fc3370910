/*
 * Runs Wi-Fi provisioning through the MulticastSmartLinker v7 library. startScan checks the
 * request, starts the inherited UDP service, multicasts the router SSID and password and keeps the
 * scan callback. Devices later passed to onFindDevice go to that callback, so startScan must run
 * first for them to be reported. startBind does no device exchange and reports success at once,
 * while stopScan and stopBind each end only one side of the session.
 */
package com.calsalio.bind.logic.api.bind.modules.wifi.hanfengv7;

import android.text.TextUtils;

import com.calsalio.bind.logic.api.bind.bean.BindBean;
import com.calsalio.bind.logic.api.bind.callback.IDeviceDiscover;
import com.calsalio.bind.logic.api.bind.callback.OnBindCallBack;
import com.calsalio.bind.logic.api.bind.callback.OnScanCallBack;
import com.calsalio.bind.logic.api.bind.factory.UdpBindFactory;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.log.Logc;
import com.hiflying.smartlink.v7.MulticastSmartLinker;

import rx.Observable;
import rx.Subscriber;

public class HanFengV7Impl extends UdpBindFactory<DeviceProductBean> {
    /**
     * Set by startScan from its scan callback; until then it is null and onFindDevice reports
     * nothing.
     */
    private IDeviceDiscover<DeviceProductBean> iDeviceDiscover;

    public HanFengV7Impl() {
    }

    @Override
    public Observable<DeviceProductBean> startScan(final BindBean<DeviceProductBean> bean, OnScanCallBack<DeviceProductBean> scanCallBack) {

        // Nothing runs until the returned Observable is subscribed, and each subscription repeats
        // the whole check and start sequence.
        return Observable.create(new Observable.OnSubscribe<DeviceProductBean>() {
            @Override
            public void call(Subscriber<? super DeviceProductBean> subscriber) {
                // Checks run in order so each guards the dereference in the next; the first
                // missing part ends the scan with onError. An empty SSID fails like a null one,
                // while the password is not checked.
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
                        //设置回调
                        iDeviceDiscover = (IDeviceDiscover<DeviceProductBean>) scanCallBack;
                        data = bean.getData();
                        String ssid = bean.getData().getRouter().getSsid();
                        String pwd = bean.getData().getRouter().getPass();
                        Logc.i(Logc.HetLogRecordTag.INFO_WIFI, "uu## HanFengV7Impl.startConfig ssid=" + ssid);
                        MulticastSmartLinker.getInstance().start(
                                bean.getActivity().getApplicationContext(), pwd, ssid);

                        // Emits the request's own data once sending starts, not a discovered
                        // device; discoveries arrive later through onFindDevice.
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
    public Observable<DeviceProductBean> startBind(final DeviceProductBean bean, final OnBindCallBack<DeviceProductBean> bindCallBack) {

        return Observable.create(new Observable.OnSubscribe<DeviceProductBean>() {
            @Override
            public void call(Subscriber<? super DeviceProductBean> subscriber) {
                if (bean == null) {
                    subscriber.onError(new Exception("BindBean is null."));
                } else if (bindCallBack == null) {
                    subscriber.onError(new Exception("bindCallBack is null."));
                } else {
                    // The callback hears of success before the subscriber receives the same bean.
                    bindCallBack.onSucess(bean);
                    subscriber.onNext(bean);
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public void stopScan() {
        MulticastSmartLinker.getInstance().stop();
    }

    @Override
    public void stopBind() {
        try {
            // Failures are only printed, so stopBind never throws.
            stopUdpService();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFindDevice(DeviceProductBean t) {
        if (iDeviceDiscover != null) {
            // Each device is delivered alone, wrapped in a one-element array.
            DeviceProductBean list[] = new DeviceProductBean[1];
            list[0] = t;
            this.iDeviceDiscover.onDiscover(list);
        }
    }
}
