/*
 * Binds a device through Wi-Fi configuration plus UDP discovery. startScan validates the router
 * details, starts the UDP service, hands the SSID and password to a HanfengV3Module and starts its
 * configuration, then emits the bind data. Devices found later reach onFindDevice, which forwards
 * each one to the scan callback kept by startScan, so nothing is reported until a scan has run.
 * startBind does no device work, stopScan ends the module's configuration, and stopBind shuts the
 * UDP service, so both stops are needed to release what startScan began.
 */
package com.calsalio.bind.logic.api.bind.modules.wifi.hanfengv3;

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

public class HanFengImpl extends UdpBindFactory<DeviceProductBean> {

    /**
     * Stays null until a scan passes validation; onFindDevice drops devices while it is null.
     */
    private IDeviceDiscover<DeviceProductBean> iDeviceDiscover;
    /**
     * Created fresh by each valid scan; stopScan checks for null because a scan may never have
     * run.
     */
    private HanfengV3Module hanfengV3Module = null;

    /**
     * 设备搜索的接口
     *
     * @param bean         绑定参数，含路由器信息
     * @param scanCallBack 搜索设备的回调
     * @return 搜索的Observable
     */
    @Override
    public Observable<DeviceProductBean> startScan(final BindBean<DeviceProductBean> bean, final OnScanCallBack<DeviceProductBean> scanCallBack) {

        return Observable.create(new Observable.OnSubscribe<DeviceProductBean>() {
            @Override
            public void call(Subscriber<? super DeviceProductBean> subscriber) {
                // Checks run from the bean down to a non-empty SSID, and the first missing piece
                // ends the scan with onError before the UDP service is started.
                if (null == bean) {
                    subscriber.onError(new Exception("BindBean is null."));
                } else if (null == bean.getActivity()) {
                    subscriber.onError(new Exception("BindBean.activity is null"));
                } else if (null == bean.getData()) {
                    subscriber.onError(new Exception("BindBean.data is null"));
                } else if (null == bean.getData().getRouter()) {
                    subscriber.onError(new Exception("indBean.data.router is null"));
                } else if (TextUtils.isEmpty(bean.getData().getRouter().getSsid())) {
                    subscriber.onError(new Exception("BindBean.data.router.ssid is null"));
                } else {
                    try {

                        // Started before the module begins configuring; stopBind is what stops it
                        // again.
                        startUdpService();
                        // scanCallBack must also implement IDeviceDiscover; otherwise the cast
                        // throws and the catch turns it into onError.
                        iDeviceDiscover = (IDeviceDiscover<DeviceProductBean>) scanCallBack;
                        data = bean.getData();
                        hanfengV3Module = new HanfengV3Module(bean.getActivity());
                        String ssid = bean.getData().getRouter().getSsid();
                        String pass = bean.getData().getRouter().getPass();
                        hanfengV3Module.setSsid(ssid);
                        hanfengV3Module.setPassword(pass);
                        Logc.i(Logc.HetLogRecordTag.INFO_WIFI, "uu## WiFiHanfengV3Impl.startConfig ssid=" + ssid);
                        hanfengV3Module.startConfig();
                        // Emits the stored data as soon as configuration has started, without
                        // waiting for a device; found devices arrive later through onFindDevice.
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
                if (null == bean) {
                    subscriber.onError(new Exception("BindBean is null."));
                } else if (null == bindCallBack) {
                    subscriber.onError(new Exception("bindCallBack is null."));
                } else {
                    // Only non-null inputs are checked; the callback hears onSucess before the
                    // subscriber gets the same bean.
                    bindCallBack.onSucess(bean);
                    subscriber.onNext(bean);
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public void stopScan() {
        if (hanfengV3Module != null) {
            hanfengV3Module.stopConfig();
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
    public void onFindDevice(DeviceProductBean deviceProductBean) {
        if (iDeviceDiscover != null) {
            // Wraps the one found device in a single-element array, the form onDiscover takes.
            DeviceProductBean list[] = new DeviceProductBean[1];
            list[0] = deviceProductBean;
            iDeviceDiscover.onDiscover(list);
        }
    }
}
