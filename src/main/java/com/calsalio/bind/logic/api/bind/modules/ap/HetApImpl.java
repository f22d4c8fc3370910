/*
 * Runs the same AP binding flow as an RxJava Observable-based UdpBindFactory. The subscribe body
 * of startScan checks the BindBean, starts the UDP service, builds an ApConnUtil for the target
 * device, registers a listener for UDP replies, generates a bind code and starts scanning. Found
 * devices are sent to the scan callback through apCallBack. The subscribe body of startBind stores
 * the bind callback and makes apTool join the device's AP. Success arrives later through
 * apCallBack.onComplete, which calls onBindCallBack.onSucess. Nothing runs until an Observable is
 * subscribed, and a scan subscription must come before a bind subscription because apTool is
 * created there.
 */
package com.calsalio.bind.logic.api.bind.modules.ap;

import android.text.TextUtils;

import com.calsalio.bind.logic.api.bind.bean.BindBean;
import com.calsalio.bind.logic.api.bind.bean.ModuleType;
import com.calsalio.bind.logic.api.bind.callback.IDeviceDiscover;
import com.calsalio.bind.logic.api.bind.callback.OnBindCallBack;
import com.calsalio.bind.logic.api.bind.callback.OnScanCallBack;
import com.calsalio.bind.logic.api.bind.factory.UdpBindFactory;
import com.calsalio.bind.logic.api.bind.modules.ap.callback.ApCallBack;
import com.calsalio.bind.logic.api.bind.modules.ap.msg.MessgeModel;
import com.calsalio.bind.logic.api.bind.modules.ap.utils.ApConnUtil;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.bind.logic.utils.Utils;
import com.calsalio.log.Logc;
import com.calsalio.udp.core.smartlink.bind.OnDeviceRecvSsidListener;
import com.calsalio.udp.wifi.model.UdpDeviceDataBean;

import java.util.Hashtable;

import rx.Observable;
import rx.Subscriber;

/**
 * 绑定逻辑实现
 */
public class HetApImpl extends UdpBindFactory<DeviceProductBean> {

    /**
     * Created inside the startScan subscription; startBind uses it without a null check.
     */
    protected ApConnUtil apTool;
    /**
     * Set only in the startBind subscription and called by apCallBack.onComplete, so a completion
     * that comes before that subscription finds it null.
     */
    private OnBindCallBack<DeviceProductBean> onBindCallBack;
    /**
     * Cast from the OnScanCallBack given to startScan. A callback that does not also implement
     * IDeviceDiscover throws ClassCastException, which the catch block there passes to onError.
     */
    private IDeviceDiscover<DeviceProductBean> onDiscovercallback;
    /**
     * 用于生成随机码
     */
    private String randomString = null;
    /**
     * 存储扫描到的可用设备
     */
    private Hashtable<String, DeviceProductBean> discoverHashtable = new Hashtable<>();


    private ApCallBack<DeviceProductBean> apCallBack = new ApCallBack<DeviceProductBean>() {
        // Connection progress is ignored in this implementation.
        @Override
        public void onConnecting(MessgeModel tips) {

        }

        @Override
        public void onScanResult(DeviceProductBean object) {
            // Devices without a MAC are dropped, and keys are upper-cased, so one device reported
            // with different letter case is stored once. Each new result re-sends the full set
            // found so far.
            if (object != null && !TextUtils.isEmpty(object.getDeviceMacAddr())) {
                discoverHashtable.put(object.getDeviceMacAddr().toUpperCase(), object);
                if (discoverHashtable != null && discoverHashtable.size() > 0) {
                    DeviceProductBean[] devices = new DeviceProductBean[discoverHashtable.size()];
                    discoverHashtable.values().toArray(devices);
                    if (devices.length > 0 && onDiscovercallback != null) {
                        Logc.e("[" + Thread.currentThread().getName() + "] HeTApModuleImpl.notifyDevice:" + discoverHashtable.toString());
                        onDiscovercallback.onDiscover(devices);
                    } else {
                        notifyBleScanFailed(new Exception("Ap devices.length <= 0 or onDiscovercallback is null"));
                    }
                }


            }
        }

        @Override
        public void onFailed(String msg) {
            Logc.e("======HeTApModuleImpl  onFailed " + msg);
            // Failures reported by ApConnUtil reach the caller as a scan failure.
            notifyBleScanFailed(new Exception(msg));
        }


        @Override
        public void onComplete() {
            // randomString is made on each scan subscription; if none has run, data keeps its
            // existing bind code.
            if (randomString != null) {
                data.setBindCode(randomString);
            }
            Logc.i("uu =====HeTApModuleImpl=onComplete " + randomString);


            // The module type is stamped before success is reported, so the callback receives an
            // AP-tagged device.
            data.setModuleType(ModuleType.AP);
            onBindCallBack.onSucess(data);

        }
    };

    /**
     * Registered in startScan. It forwards UDP replies to apTool and copies the MAC they report
     * into data; before the first scan, apTool is null and replies are ignored.
     */
    private OnDeviceRecvSsidListener onDeviceRecvSsidListener = new OnDeviceRecvSsidListener<UdpDeviceDataBean>() {
        @Override
        public void onResult(UdpDeviceDataBean udpDeviceDataBean) {
            if (apTool != null) {
                apTool.recv8200(udpDeviceDataBean);
                if (data != null) {
                    data.setDeviceMacAddr(udpDeviceDataBean.getDeviceMac());
                }
            }

        }
    };

    /**
     * 开始扫描
     *
     * @param data
     * @param onScanCallBack
     * @return
     */
    @Override
    public Observable<DeviceProductBean> startScan(final BindBean<DeviceProductBean> data, OnScanCallBack<DeviceProductBean> onScanCallBack) {
        // A raw-typed copy, so it can be cast to IDeviceDiscover inside the anonymous class.
        final OnScanCallBack scanCallBack = onScanCallBack;

        Observable<DeviceProductBean> observable = Observable.create(new Observable.OnSubscribe<DeviceProductBean>() {
            @Override
            public void call(Subscriber<? super DeviceProductBean> subscriber) {
                // Checks run in order, and the first missing piece ends the subscription with
                // onError, before the UDP service or apTool is touched.
                if (data == null) {
                    subscriber.onError(new Exception("BindBean is null."));
                    return;
                } else if (data.getActivity() == null) {
                    subscriber.onError(new Exception("BindBean.activity is null"));
                    return;
                } else if (data.getData() == null) {
                    subscriber.onError(new Exception("BindBean.data is null"));
                    return;
                } else if (data.getData().getRouter() == null) {
                    subscriber.onError(new Exception("indBean.data.router is null"));
                    return;
                } else if (TextUtils.isEmpty(data.getData().getRouter().getSsid())) {
                    subscriber.onError(new Exception("BindBean.data.router.ssid is null"));
                    return;
                }
                try {

                    // Started before the reply listener is registered and before scanning begins.
                    startUdpService();
                    onDiscovercallback = (IDeviceDiscover) scanCallBack;

                    //需要绑定的设备信息
                    HetApImpl.this.data = data.getData();

                    // Each subscription builds a new ApConnUtil, using the activity as its
                    // context.
                    apTool = new ApConnUtil(data.getActivity());
                    // Gives apTool a reference back to this factory.
                    apTool.setUdpBindFactory(HetApImpl.this);
                    setOnDeviceRecvSsidListener(onDeviceRecvSsidListener);

                    String filter = HetApImpl.this.data.getRadioCastName();

                    if (filter != null) {
                        apTool.setFilter(filter);
                    }
                    apTool.setDevice(HetApImpl.this.data);
                    apTool.setApCallBack(apCallBack);

                    if (data.getData().getRouter() != null) {
                        apTool.setMainSsisPassword(data.getData().getRouter().getPass());
                        apTool.setmRouterSsid(data.getData().getRouter().getSsid());
                    }

                    apTool.init();


                    // A new bind code is made for every scan subscription and passed to apTool
                    // before scanning begins.
                    randomString = Utils.getEightRandomString();
                    Logc.e("===生成绑定随机码：" + randomString);
                    apTool.setRandom(randomString);
                    discoverHashtable.clear();
                    apTool.scan();
                    //回调通知开始扫描
                    if (onDiscovercallback != null) {
                        onDiscovercallback.onStartScan();
                    }
                    // Emits the target device as soon as scanning starts, not when devices are
                    // found; found devices go to onDiscovercallback.onDiscover.
                    subscriber.onNext(HetApImpl.this.data);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);

                } finally {
                    // Runs on both the success path and the catch path, so onCompleted follows
                    // either onNext or onError.
                    subscriber.onCompleted();
                }

            }
        });
        return observable;
    }


    /**
     * 绑定操作
     *
     * @param data         扫描到的设备
     * @param bindCallBack
     * @return
     */
    @Override
    public Observable<DeviceProductBean> startBind(final DeviceProductBean data, OnBindCallBack<DeviceProductBean> bindCallBack) {
        // Final copies so the anonymous OnSubscribe can use the arguments.
        final DeviceProductBean deviceProductBean = data;
        final OnBindCallBack onBindCallBack = bindCallBack;


        Observable<DeviceProductBean> observable = Observable.create(new Observable.OnSubscribe<DeviceProductBean>() {
            @Override
            public void call(Subscriber<? super DeviceProductBean> subscriber) {
                if (deviceProductBean == null) {
                    subscriber.onError(new Exception("BindBean is null."));
                    return;
                }

                if (onBindCallBack == null) {
                    subscriber.onError(new Exception("bindCallBack is null."));
                    return;
                }

                // Stored before bind is called, so that apCallBack.onComplete can report success.
                HetApImpl.this.onBindCallBack = onBindCallBack;


                // A router set on the chosen device overrides the one from startScan only when its
                // SSID is non-empty.
                if (deviceProductBean != null && deviceProductBean.getRouter() != null && !TextUtils.isEmpty(deviceProductBean.getRouter().getSsid())) {
                    apTool.setmRouterSsid(deviceProductBean.getRouter().getSsid());
                    apTool.setMainSsisPassword(deviceProductBean.getRouter().getPass());
                }
                // onNext and onCompleted below mean only that the bind request was issued; the
                // actual result arrives later through onBindCallBack.
                apTool.bind(deviceProductBean.getApSsid(), deviceProductBean.getApPassword());
                subscriber.onNext(deviceProductBean);
                subscriber.onCompleted();
            }
        });


        return observable;
    }

    /**
     * 停止扫描
     */
    @Override
    public void stopScan() {
        if (apTool != null)
            apTool.stopScan();
    }

    @Override
    public void stopBind() {
        // Releases apTool entirely, not just the bind step; a new startScan subscription is needed
        // to rebuild it.
        System.out.println("uu HeTApModuleImpl.release");
        if (apTool != null) {
            apTool.release();
        }
    }


    private void notifyBleScanFailed(Throwable throwable) {
        if (onDiscovercallback != null) {
            onDiscovercallback.onScanFailed(throwable);
        }
    }


    /**
     * Does nothing here; found devices are reported through apCallBack.onScanResult instead.
     */
    @Override
    public void onFindDevice(DeviceProductBean deviceProductBean) {

    }
}
