/*
 * Runs a device pairing flow in three phases (scan, bind, and a wait that parks the timer), with a
 * countdown thread that ticks per phase, reports progress and fails the flow on timeout. Module
 * discovery callbacks start the countdown and pass found devices to the scan listener. A subclass
 * then registers a chosen device through one of the BindBiz paths, which fetch server settings
 * where needed, call the HTTP bind and then either configure the WiFi module or move to the bind
 * phase. Once a device id is known in the bind phase, a second thread polls the bind status about
 * once a second until the server reports the device, which ends the flow with a success callback.
 * The threads share plain fields (step, counters, flags, deviceId) guarded by two lock objects,
 * and progress, step and scan callbacks are posted to the main thread.
 */
package com.calsalio.bind.logic.sdk.bind;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.model.DeviceBean;
import com.calsalio.bind.logic.R;
import com.calsalio.bind.logic.api.ApiBind;
import com.calsalio.bind.logic.api.bind.ModuleManager;
import com.calsalio.bind.logic.api.bind.bean.ModuleType;
import com.calsalio.bind.logic.api.bind.callback.IDeviceDiscover;
import com.calsalio.bind.logic.api.bind.modules.ap.callback.NetWorkConnectListener;
import com.calsalio.bind.logic.api.bind.modules.ble.BleModuleManager;
import com.calsalio.bind.logic.api.bind.modules.ble.BleModuleTwoRomImpl;
import com.calsalio.bind.logic.bean.BindSucessBean;
import com.calsalio.bind.logic.bean.SSidInfoBean;
import com.calsalio.bind.logic.bean.ServerInfoBean;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.bind.logic.sdk.callback.OnBindListener;
import com.calsalio.bind.logic.sdk.callback.OnScanListener;
import com.calsalio.bind.logic.sdk.callback.OnStepListener;
import com.calsalio.log.Logc;
import com.calsalio.udp.wifi.utils.ByteUtils;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Subclasses supply the entry points and bindFailed and call the protected helpers here; the
 * posted callbacks call onScanListener and onBindListener without null checks, so those must be
 * set before a flow starts.
 */
public abstract class AbstractBindLogic {

    /**
     * Every request started here adds its Subscription to this list; only release removes entries,
     * unsubscribing each.
     */
    protected List<Subscription> subscriptions = new ArrayList<>();

    protected SSidInfoBean router;

    public void setRouter(SSidInfoBean router) {
        this.router = router;
    }

    /**
     * Keeps the countdown loop alive and gates progress callbacks, so progress already queued on
     * the main thread is dropped once closeCountDownThread clears it.
     */
    protected boolean running = true;
    //初始化倒计线程同步锁对象
    private byte[] lock = new byte[0];

    /**
     * 配网进度监听类
     */

    protected OnScanListener onScanListener;
    protected OnBindListener onBindListener;
    protected OnStepListener onStepListener;

    protected NetWorkConnectListener onNetworkListener;

    public void setOnNetworkListener(NetWorkConnectListener onNetworkListener) {
        this.onNetworkListener = onNetworkListener;
    }

    public NetWorkConnectListener getOnNetworkListener() {
        return onNetworkListener;
    }

    public void setOnScanListener(OnScanListener onScanListener) {
        this.onScanListener = onScanListener;
    }

    public void setOnBindListener(OnBindListener onBindListener) {
        this.onBindListener = onBindListener;
    }

    public void setOnStepListener(OnStepListener onStepListener) {
        this.onStepListener = onStepListener;
    }

    /**
     * 通知配网步骤（在主线程回调，步骤乘以25作为进度）
     *
     * @param step    步骤序号
     * @param message 步骤描述
     */
    protected void step(int step, String message) {
        if (onStepListener != null) {
            // The steps raised in this class are 2, 3 and 4, which give progress values of 50, 75
            // and 100.
            final int finalStep = step * 25;
            // Posting keeps onStep on the main thread even when step is called from a request
            // callback or a module callback.
            mDelivery.post(new Runnable() {
                @Override
                public void run() {
                    onStepListener.onStep(finalStep, message);
                }
            });
        }
    }

    /**
     * Its bind type and module id decide whether the scan timeout is skipped and which path
     * basicBind takes; startConfigDevice reads its IP, port and protocol version.
     */
    protected DeviceProductBean targetDevice;

    /**
     * Server settings set ahead of time; wifiBindBiz uses them in place of the ones it fetches.
     */
    protected ServerInfoBean serverBean;

    /**
     * 配网当前阶段
     */
    protected Step step = Step.SCAN;

    /**
     * 配网阶段枚举类
     */
    public enum Step {
        SCAN, //扫描阶段
        BIND, //绑定阶段
        /**
         * WAIT makes the countdown thread wait with no timeout, so no tick or timeout happens
         * until switchStep or closeCountDownThread notifies the lock.
         */
        WAIT,// 等待阶段，强制wait
    }

    /**
     * createCountDownThread starts a thread only while this is null; closeCountDownThread sets it
     * back to null.
     */
    public Thread bindThread = null; //倒计线程

    /**
     * These count loop passes, not seconds: one per bindingsleeptime wait in SCAN and one per
     * second in BIND, compared against the module manager's timeouts.
     */
    private int scanTimeCount = 0; //扫描阶段时间计时
    private int bindTimeCount = 0; //绑定阶段时间计时

    /**
     * Main-looper handler used to deliver listener callbacks and to schedule delayed binds and
     * retries.
     */
    protected Handler mDelivery = new Handler(Looper.getMainLooper());


    /**
     * Set when the HTTP bind returns an id; until then the bind phase only reports progress, and
     * closeCountDownThread clears it.
     */
    protected String deviceId = null;//设备id

    /**
     * 开启一个子线程，执行倒计时操作等(配网计时用)
     */
    protected void createCountDownThread() {
        // Counters and running are reset only when a new thread is made, so repeat calls from
        // build, onStartScan or basicBind leave the current phase and counts as they are.
        if (bindThread == null) { //检测，保证不能重复创建
            scanTimeCount = 0;
            bindTimeCount = 0;
            running = true; //开始倒计时开关
            bindThread = new Thread(new Runnable() {
                public void run() {

                    try {
                        // The lock is held while scanning or bindding runs and is given up only
                        // inside wait, so switchStep and the close helpers block until the current
                        // tick ends.
                        synchronized (lock) {
                            while (running) {
                                // 根据不同的阶段，执行倒计时操作
                                switch (step) {
                                    case SCAN:
                                        scanning();
                                        // With the default 1000 ms interval a SCAN tick is about a
                                        // second; a scan timeout of 60 fails on the 61st tick if
                                        // nothing was found.
                                        lock.wait(bindingsleeptime);
                                        break;
                                    case BIND:
                                        bindding();
                                        // A notify from switchStep ends these timed waits early so
                                        // the new phase is handled at once.
                                        lock.wait(1000);
                                        break;
                                    case WAIT:
                                        // Only a notify on the lock wakes the thread here, after
                                        // which the loop re-reads running and step.
                                        lock.wait();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    } catch (InterruptedException e) {
                        // closeCountDownThread interrupts the thread, which ends the loop through
                        // this path.
                        e.printStackTrace();
                    } finally {
                        scanTimeCount = 0;
                        bindTimeCount = 0;
                    }
                }

            }, "BindCoreStepPresenter-" + ByteUtils.getCurrentTime());
            bindThread.start();
        }
    }

    //扫描阶段每次计时的等待间隔（毫秒）
    protected int bindingsleeptime = 1000;

    /**
     * 更新扫描进度
     * 同时将此接口放在主线程中（配网回调）
     */
    private void scanning() {
        // Runs on the countdown thread once per SCAN tick, while holding lock.
        scanTimeCount++;
        if (scanTimeCount > ModuleManager.getInstance().getScanTimeOut()) {
            // After any discovery the timeout no longer fails the scan; ticks go on until the
            // phase changes or the thread is closed.
            if (!hasDiscover) {
                if (targetDevice != null) {
                    boolean isBle = BleModuleManager.isBle(targetDevice.getBindType());
                    boolean isBleWiFi = BleModuleManager.isBleWiFi(targetDevice.getModuleId());
                    // BLE and BLE-WiFi targets return here instead of failing, and the same check
                    // repeats on every later tick.
                    if (isBle || isBleWiFi) {
                        return;
                    }
                }
                scanFailed("scan time out");
            }
        } else {
            mDelivery.post(new Runnable() {
                @Override
                public void run() {
                    if (running) {
                        // The integer product is divided by 100.0F, so progress equals the tick
                        // count: 7 ticks gives 700 / 100.0 = 7.0 and onScanProgress(7); the
                        // counter is read when the runnable runs.
                        float progress = scanTimeCount * 100 / 100.0F;
                        onScanListener.onScanProgress((int) progress);
                    }
                }
            });
        }
    }

    /**
     * 更新绑定进度
     * 同时将此接口放在主线程中（配网回调）
     */
    private void bindding() {
        // Runs on the countdown thread once per second in BIND.
        bindTimeCount++;
        // switchStep zeroed the count, so a bind timeout of 60 fails on the 61st tick, about a
        // minute into the phase.
        if (bindTimeCount > ModuleManager.getInstance().getBindTimeOut()) {
            bindFailed("bind time out");
        } else {
            mDelivery.post(new Runnable() {
                @Override
                public void run() {
                    if (running) {
                        // Same arithmetic as in scanning: the progress value equals bindTimeCount.
                        float progress = bindTimeCount * 100 / 100.0F;
                        onBindListener.onBindProgress((int) progress);
                    }
                }
            });

            // Until basicBind or bleBindBiznew stores a device id, the bind phase only counts
            // down.
            if (TextUtils.isEmpty(deviceId)) {
                return;
            }
            // The module configuration is sent again on every tick once the id is known, while
            // checkBind starts its polling thread only on the first call.
            startConfigDevice();
            checkBind();
        }
    }

    /**
     * Set by onFindDevice and cleared by closeCountDownThread; while true the scan timeout does
     * not fail the scan.
     */
    private boolean hasDiscover = false;

    /**
     * Non-null while the status polling thread exists; closeCountDownThread sets it back to null.
     */
    public Thread checkBindThread = null; //绑定状态查询线程
    private byte[] checkLock = new byte[0];
    /**
     * The loop sets start, the request's completion action sets end, and their difference decides
     * the wait before the next poll.
     */
    private long start = System.currentTimeMillis();
    private long end = System.currentTimeMillis();

    /**
     * Keeps the polling loop running; closeCountDownThread clears it and notifies checkLock so the
     * thread leaves its wait.
     */
    private boolean checkRunning = true;

    private void checkBind() {
        if (checkBindThread == null) { //检测，保证不能重复创建
            checkRunning = true; //开始查询开关
            checkBindThread = new Thread(new Runnable() {
                public void run() {
                    try {
                        synchronized (checkLock) {
                            // Each pass sends at most one status request and waits for it before
                            // the next, so polls do not overlap.
                            while (checkRunning) {
                                start = System.currentTimeMillis();
                                Logc.i(Logc.HetLogRecordTag.INFO_WIFI, "############### checkBind　" + deviceId);
                                // With no device id no request is sent, and the thread waits until
                                // another notify on checkLock arrives, such as the one from
                                // closeCountDownThread.
                                if (!TextUtils.isEmpty(deviceId)) {
                                    Subscription sub = ApiBind.getInstance().getBindStatus1(deviceId)
                                            .subscribe(new Action1<ApiResult<DeviceBean>>() {
                                                @Override
                                                public void call(ApiResult<DeviceBean> bean) {
                                                    if (null != bean) {
                                                        // Code 0 with device data finishes the flow:
                                                        // progress 100, both threads closed, WiFi module
                                                        // configuration stopped, then onBindSucess, called
                                                        // directly rather than through mDelivery.
                                                        if (bean.getCode() == 0) {
                                                            DeviceBean device = bean.getData();
                                                            // A null deviceId here, as left by
                                                            // closeCountDownThread, skips the success path.
                                                            if (null != device && deviceId != null) {
                                                                String text3 = null;
                                                                if (AppDelegate.getAppContext() != null)
                                                                    text3 = AppDelegate.getAppContext().getResources()
                                                                            .getString(R.string.bind_step_4);

                                                                step(4, text3);

                                                                bindFinish();

                                                                onBindListener.onBindSucess(device);

                                                                Logc.w(
                                                                        "uu==############### bind" + " sucessfull:　" + device.getMacAddress());
                                                            }
                                                        } else {//code不是0
                                                            // 显示配网失败原因
                                                            if (AppDelegate.getAppContext() != null) {
                                                                String text = AppDelegate.getAppContext().getResources()
                                                                        .getString(R.string.bind_step_4_failed);

                                                                // A non-zero code only records a failure reason; the
                                                                // flow is not failed, and polling goes on until
                                                                // success or the bind timeout.
                                                                ModuleManager.getInstance()
                                                                        .setBindFailedReason(text + AppDelegate.getAppContext().getResources()
                                                                                .getString(R.string.bind_error_device_commnic_server_failed));
                                                            }
                                                        }
                                                    }
                                                }
                                            }, new Action1<Throwable>() {
                                                @Override
                                                public void call(Throwable throwable) {
                                                    // 显示配网失败原因
                                                    if (AppDelegate.getAppContext() != null) {
                                                        String text = AppDelegate.getAppContext().getResources()
                                                                .getString(R.string.bind_step_4_failed);
                                                        ModuleManager.getInstance()
                                                                .setBindFailedReason(text + AppDelegate.getAppContext().getResources()
                                                                        .getString(R.string.bind_error_mobile_network_exception));
                                                    }

                                                    // In RxJava the completion action does not run after
                                                    // an error, so checkLock is not notified on this
                                                    // path; bindFailed ends the flow instead.
                                                    if (throwable != null) {
                                                        bindFailed(throwable.getMessage());
                                                        throwable.printStackTrace();
                                                    }

                                                }
                                            }, new Action0() {
                                                @Override
                                                public void call() {
                                                    // Runs when the status request completes without
                                                    // error; it stamps end and wakes the polling thread.
                                                    end = System.currentTimeMillis();
                                                    synchronized (checkLock) {
                                                        checkLock.notifyAll();
                                                    }
                                                }
                                            });
                                    // Each poll adds one entry, so the list grows by about one per
                                    // second of polling until release.
                                    subscriptions.add(sub);
                                }
                                // Released here until the completion action or
                                // closeCountDownThread notifies.
                                checkLock.wait();
                                long result = end - start;
                                // Polls are at least a second apart: a request that took 300 ms is
                                // followed by a further 700 ms wait, one that took 1500 ms by
                                // none.
                                if (result < 1000L) {
                                    checkLock.wait(1000L - result);
                                }
                                start = end = 0;
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            });
            checkBindThread.setName("checkBindThread");
            checkBindThread.start();
        }
    }

    /**
     * Passed to ModuleManager.build; links module discovery events to the countdown and the scan
     * listener.
     */
    private IDeviceDiscover<DeviceProductBean> iDeviceDiscover = new IDeviceDiscover<DeviceProductBean>() {

        @Override
        public void onDiscover(DeviceProductBean... device) {
            if (device != null && device.length > 0) {
                for (DeviceProductBean d : device) {
                    if (d != null)
                        Logc.i("发现设备 Mac[" + d.getDeviceMacAddr() + "] mode[" + d.getBindMode() + "] 模组ID[" + d.getModuleId()
                                + "] 大类[" + d.getDeviceTypeId() + "] 小类[" + d.getDeviceSubtypeId() + "] " + d.getRadioCastName());
                }
                // onFindDevice gets the whole array, including null entries that were only skipped
                // for logging.
                onFindDevice(device);
            }
        }

        @Override
        public void onConnecting(ModuleType moduleType) {
            // Only AP modules raise step 2, progress 50, when connecting.
            if (moduleType == ModuleType.AP) {
                String text2 = null;
                if (AppDelegate.getAppContext() != null)
                    text2 = AppDelegate.getAppContext().getResources().getString(R.string.bind_step_2);
                step(2, text2);
            }
        }

        @Override
        public void onScanFinish() {
            Logc.i("=======================** onScanFinish");
            {
                // Parks the countdown in WAIT, so the scan timeout stops counting once the modules
                // finish scanning.
                switchStep(Step.WAIT);
            }
        }

        @Override
        public void onScanFailed(Throwable throwable) {
            Logc.e(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "=======================** no device found" + throwable.getMessage());
            // Any module scan failure ends the flow through scanFailed.
            scanFailed(throwable.getMessage());
        }

        @Override
        public void onStartScan() {
            // A second start is ignored while a countdown thread exists.
            createCountDownThread();
        }
    };

    protected void build(Activity activity, DeviceProductBean subType, SSidInfoBean sSidInfoBean) {
        // A true result starts the countdown; false does nothing here, and an error is reported as
        // a scan failure.
        Subscription sub = ModuleManager.getInstance().build(subType, sSidInfoBean, iDeviceDiscover, activity).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean s) {
                if (s) {
                    createCountDownThread();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                scanFailed(throwable.getMessage());
            }
        });
        subscriptions.add(sub);
    }

    /**
     * 切换配网步骤（按阶段切换）
     *
     * @param sp 配网阶段
     */
    protected void switchStep(Step sp) {
        // Counters reset on every switch, so the new phase's timeout counts from zero.
        this.step = sp;
        scanTimeCount = 0;
        bindTimeCount = 0;

        // The notify runs on a new thread because taking lock here would block the caller while
        // the countdown thread is mid-tick; the woken loop then re-reads step at once.
        new Thread(new Runnable() {

            @Override
            public void run() {
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
        }, "switchStep").start();
    }

    /**
     * 跳转到绑定阶段
     */
    protected void switchToBindStep() {
        switchStep(Step.BIND);
        // stopConfig runs after the phase change; WiFi module configuration is stopped separately
        // through stopConfigWiFiModule in bindFinish and stopAll.
        ModuleManager.getInstance().stopConfig();
    }

    /**
     * 关闭倒计时线程
     */
    private void closeCountDownThread() {
        // Clears every flag the threads loop on and drops both thread references, so the next
        // createCountDownThread or checkBind makes fresh threads.
        hasDiscover = false;
        // A thread blocked in wait ends through InterruptedException; one that is mid-tick sees
        // running or checkRunning false at its next check.
        if (bindThread != null)
            bindThread.interrupt();
        if (checkBindThread != null)
            checkBindThread.interrupt();
        deviceId = null;
        running = false;

        checkRunning = false;

        scanTimeCount = 0;
        bindTimeCount = 0;
        bindThread = null;
        checkBindThread = null;
        // Notifies come from new threads so this call never blocks on a lock held by a thread
        // mid-tick or mid-poll.
        new Thread(new Runnable() {

            @Override
            public void run() {
                synchronized (checkLock) {
                    checkLock.notifyAll();
                }
            }
        }, "closeCheckBindThread").start();
        new Thread(new Runnable() {

            @Override
            public void run() {
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
        }, "closeCountDownThread").start();

    }

    /**
     * 发现可用设备(扫描到设备，回调)
     *
     * @param device 设备
     */
    protected void onFindDevice(final DeviceProductBean... device) {
        // Discovery is marked at once so the scan timeout cannot fail before the main thread
        // delivers the list.
        hasDiscover = true;
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                onScanListener.onUpdateScanList(device);
            }
        });
    }

    /**
     * 扫描失败(配网失败回调)
     *
     * @param error 错误信息
     */
    protected void scanFailed(final String error) {
        // Threads and configuration stop before the failure reaches the listener.
        scanFinish();
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                onScanListener.onScanFailed(error);
            }
        });
    }

    /**
     * 扫描结束(配网结束)
     */
    protected void scanFinish() {
        closeCountDownThread();
        ModuleManager.getInstance().stopConfig();
    }

    /**
     * 绑定设备成功(发送接口成功)
     */
    protected void bindFinish() {
        // Used on a confirmed bind; stops the WiFi module configuration rather than calling
        // stopConfig.
        closeCountDownThread();
        ModuleManager.getInstance().stopConfigWiFiModule(AppDelegate.getAppContext());
    }

    /**
     * 绑定失败
     *
     * @param error 错误信息
     */
    public abstract void bindFailed(final String error);

    /**
     * 配网逻辑结束处理
     */
    protected void stopAll() {
        // Pending retries are removed first so a delayed basicBind cannot restart the countdown
        // after the flow stops.
        cancelBindRetry();
        closeCountDownThread();
        ModuleManager.getInstance().stopConfig();
        ModuleManager.getInstance().stopConfigWiFiModule(AppDelegate.getAppContext());
    }

    public abstract void qrbind(final DeviceProductBean subType);

    /**
     * 扫描设备
     *
     * @param activity 当前上下文
     * @param device   设备对象
     * @param router   路由器对象
     */
    public abstract void startScan(Activity activity, DeviceProductBean device, SSidInfoBean router);

    /**
     * 停止扫描
     */
    public abstract void stopScan();

    /**
     * 绑定用户和设备对象
     *
     * @param subType  设备对象
     */
    public abstract void bind(final DeviceProductBean subType) throws Exception;

    /**
     * 重新绑定（用于重试操作）
     */
    public abstract void rebind() throws Exception;


    /**
     * The pending delayed basicBind, kept so cancelBindRetry can remove it from mDelivery.
     */
    private Runnable bindRetry;
    /**
     * Failed attempts in the current retry run; reset on any bind reply, when retries run out, and
     * by cancelBindRetry.
     */
    private int bindRetryCount = 0;

    private void cancelBindRetry() {
        if (bindRetry != null) {
            mDelivery.removeCallbacks(bindRetry);
            bindRetry = null;
        }
        bindRetryCount = 0;
    }

    /**
     * Sends the HTTP bind; the returned device id drives the bind phase, and the bind type of
     * targetDevice picks the next step.
     */
    protected void basicBind(final DeviceProductBean selectDevice) {
        if (selectDevice != null) {
            Subscription sub = ApiBind.getInstance().bind(selectDevice)
                    .subscribe(new Action1<BindSucessBean>() {
                            @Override
                            public void call(BindSucessBean device) {
                                Logc.i(Logc.HetLogRecordTag.INFO_WIFI, "uu ############### 调用http的bind接口成功 " + device);
                                //首先开启计时线程
                                createCountDownThread();
                                bindRetryCount = 0;
                                // A reply without a device id fails the bind with no retry.
                                if (device != null && !TextUtils.isEmpty(device.getDeviceId())) {
                                    deviceId = device.getDeviceId();
                                    // targetDevice is read before being replaced by selectDevice
                                    // below, so it must already be set when the reply arrives.
                                    boolean isBle = BleModuleManager.isBle(targetDevice.getBindType());

                                    if (!isBle) {
                                        if (serverInfoBean != null) {
                                            // This user key is what startConfigDevice passes to
                                            // the module.
                                            serverInfoBean.setUserKey(device.getUserKey());
                                        }
                                        targetDevice = selectDevice;
                                        // No phase switch happens on this path; bindding resends
                                        // the configuration each second only while the phase is
                                        // BIND.
                                        startConfigDevice();
                                    } else {
                                        switchToBindStep();
                                    }
                                } else {
                                    Logc.e(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu ############### 调用http成功，但是device为null");
                                    if (AppDelegate.getAppContext() != null) {
                                        String text3 = AppDelegate.getAppContext().getResources()
                                                .getString(R.string.bind_step_3_failed);

                                        ModuleManager.getInstance().setBindFailedReason(
                                                text3 + AppDelegate.getAppContext().getResources().getString(R.string.bind_failed_deviceId_null));
                                    }
                                    bindFailed("uu call bind error for deviceId");
                                }
                            }

                        },
                            new Action1<Throwable>() {
                        @Override
                        public void call(Throwable e) {
                                e.printStackTrace();

                                // 混合或HetAP模组，延时后重试绑定
                                boolean isHibird = ModuleManager.getInstance().isHybirdOrHetAp(selectDevice.getModuleId());
                                Logc.e("uu=======bind" + ".isHibird or hetap:" + isHibird + " " + e.getMessage());

                                // For hybrid or HetAP modules a failed request is retried every
                                // 500 ms until the bind timeout, after which the failure is reported.
                                if (isHibird && bindRetryCount++ < ModuleManager.getInstance().getBindTimeOut() * 2) {
                                    bindRetry = new Runnable() {
                                        @Override
                                        public void run() {
                                            basicBind(selectDevice);
                                        }
                                    };
                                    // Each retry replaces bindRetry, so cancelBindRetry can only
                                    // remove the latest pending one; earlier ones have already
                                    // run.
                                    mDelivery.postDelayed(bindRetry, 500);

                                } else {
                                    // An unknown host is reported as a phone network problem, any
                                    // other error as a failed HTTP bind.
                                    bindRetryCount = 0;
                                    // 显示配网失败原因
                                    if (e instanceof UnknownHostException) {

                                        if (AppDelegate.getAppContext() != null) {
                                            String text3 = AppDelegate.getAppContext().getResources()
                                                    .getString(R.string.bind_step_3_failed);

                                            ModuleManager.getInstance().setBindFailedReason(text3 + AppDelegate.getAppContext().getResources().getString(R.string.bind_error_mobile_network_exception));
                                        }

                                    } else {
                                        if (AppDelegate.getAppContext() != null) {
                                            String text3 = AppDelegate.getAppContext().getResources()
                                                    .getString(R.string.bind_step_3_failed);

                                            ModuleManager.getInstance().setBindFailedReason(
                                                    text3 + AppDelegate.getAppContext().getResources().getString(R.string.bind_failed_http_bind));
                                        }
                                    }

                                    bindFailed("basicBind:" + e.getMessage());
                                }
                            }

                        }
                            );
                    subscriptions.add(sub);
                }
    }

    /**
     * Does nothing until both device and server settings are known; the flag is true only for
     * protocol version 11, and the cast keeps the low 16 bits of the port.
     */
    private void startConfigDevice() {
        if (targetDevice != null && serverInfoBean != null) {
            ModuleManager.getInstance().startConfigWiFiModule(serverInfoBean.getServerIp(), (short) serverInfoBean.getServerPort(), serverInfoBean.getUserKey(),
                    targetDevice.getIp(), targetDevice.getProtocolVersion() == 11, targetDevice.getPort());
        }
    }

    /**
     * serverBean if set, else the fetched config; only wifiBindBiz assigns it, so other bind paths
     * reuse any earlier value.
     */
    private ServerInfoBean serverInfoBean;

    protected void wifiBindBiz(final DeviceProductBean selectDevice) {
        // The server config request starts one second after the call.
        mDelivery.postDelayed(new Runnable() {
            @Override
            public void run() {

                // 获取最新的，后台的服务器配置信息
                Subscription sub = ApiBind.getInstance().getBindConfig()
                        .subscribe(new Action1<ServerInfoBean>() {
                                       @Override
                                       public void call(ServerInfoBean s) {
                                           // A preset serverBean wins; the fetched value is used
                                           // only when it is null, and the bind fails only if both
                                           // are null.
                                           serverInfoBean = serverBean;
                                           if (serverInfoBean == null) {
                                               serverInfoBean = s;
                                           }

                                           if (serverInfoBean != null) {
                                               basicBind(selectDevice);
                                           } else {
                                               // 显示配网失败原因
                                               if (AppDelegate.getAppContext() != null) {
                                                   String text3 = AppDelegate.getAppContext().getResources()
                                                           .getString(R.string.bind_step_3_failed);

                                                   ModuleManager.getInstance().setBindFailedReason(text3 + AppDelegate.getAppContext().getResources().getString(R.string.bind_error_server_info));
                                               }
                                               bindFailed("get Server Info error");
                                               return;
                                           }
                                       }
                                   },
                                new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable e) {
                                        // Here bindFailed runs before the failure reason is
                                        // stored, while the other failure paths store the reason
                                        // first.
                                        bindFailed("wifiBindBiz:" + e.getMessage());

                                        // 显示配网失败原因
                                        if (AppDelegate.getAppContext() != null) {
                                            String text3 = AppDelegate.getAppContext().getResources()
                                                    .getString(R.string.bind_step_1_failed);

                                            ModuleManager.getInstance().setBindFailedReason(text3 + AppDelegate.getAppContext().getResources().getString(R.string.bind_failed_server_info));
                                        }
                                    }
                                });
                        subscriptions.add(sub);

                    }
                } ,

        1000);
}

    /**
     * BLE binds skip the server config request and call basicBind at once.
     */
    protected void bleBindBiz(final DeviceProductBean selectDevice) {
        basicBind(selectDevice);
    }

    private void issuesHetApBind(final DeviceProductBean selectDevice) {
        // A device with a bind code is registered after 500 ms without fetching server settings;
        // otherwise wifiBindBiz runs, adding its own one-second delay.
        if (selectDevice != null && !TextUtils.isEmpty(selectDevice.getBindCode())) {
            Logc.i("uu ======issuesHetApBind " + selectDevice.getDeviceMacAddr());
            mDelivery.postDelayed(new Runnable() {
                @Override
                public void run() {
                    basicBind(selectDevice);
                }
            }, 500);

        } else {
            wifiBindBiz(selectDevice);
        }
    }

    protected void apBindBiz(final DeviceProductBean selectDevice) {
        String text2 = null;
        if (AppDelegate.getAppContext() != null)
            text2 = AppDelegate.getAppContext().getResources().getString(R.string.bind_step_3);

        // Progress 75 is raised before registration starts.
        step(3, text2);
        issuesHetApBind(selectDevice);
    }

    /**
     * type.ordinal() is sent as the version type.
     */
    private void submitBleVersion(final DeviceProductBean productBean, String version, BleModuleTwoRomImpl.VersionType type) {
        if (null != productBean) {
            Subscription sub = ApiBind.getInstance().setBleVersion(productBean, version, type.ordinal())
                    .subscribe(new Action1<ApiResult>() {
                                   @Override
                                   public void call(ApiResult apiResult) {
                                       // Versions are submitted in order: MCU first, then BLE, and
                                       // only after both succeed does the bind phase start. A
                                       // non-zero code stops the chain and reports a failure.
                                       if (apiResult.getCode() == 0) {
                                           if (type == BleModuleTwoRomImpl.VersionType.MCU) {
                                               //提交蓝牙版本
                                               submitBleVersion(productBean, productBean.getBluetoothVersion(), BleModuleTwoRomImpl.VersionType.BLE);
                                           } else {
                                               switchToBindStep();
                                           }
                                       } else {
                                           bindFailed("submitBleVersion code:" + apiResult.getCode());
                                       }
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    bindFailed("basicBind:" + throwable.getMessage());
                                }
                            });
                    subscriptions.add(sub);
        }
    }

    public DeviceProductBean getTargetDevice() {
        return targetDevice;
    }

    /**
     * Same as bleBindBiz: basicBind is called directly for a non-null product.
     */
    protected void bleBindBiznew1(final DeviceProductBean productBean) {
        if (productBean != null) {
            final DeviceProductBean pro = productBean;
            if (pro != null) {
                basicBind(pro);
            }
        }
    }

    protected void bleBindBiznew(final DeviceProductBean productBean) {
        if (null != productBean) {
            // Unlike basicBind, this path has no retry and goes on to version submission instead
            // of module configuration.
            Subscription sub = ApiBind.getInstance().bind(productBean)
                    .subscribe(new Action1<BindSucessBean>() {
                                   @Override
                                   public void call(BindSucessBean device) {
                                       Logc.i(Logc.HetLogRecordTag.INFO_WIFI, "uu ############### 调用http的bind接口成功 " + device);
                                       //首先开启计时线程
                                       createCountDownThread();
                                       if (null != device && !TextUtils.isEmpty(device.getDeviceId())) {   //设置设备ID
                                           deviceId = device.getDeviceId();
                                           // The id is stored on the product as well, which is the
                                           // object later passed to setBleVersion.
                                           productBean.setDeviceId(device.getDeviceId());
                                           submitBleVersion(productBean, productBean.getMcuVersion(), BleModuleTwoRomImpl.VersionType.MCU);
                                       } else {
                                           Logc.e(Logc.HetLogRecordTag.DEVICE_BIND_ERROR, "uu ############### 调用http成功，但是device为null");
                                           bindFailed("uu call bind error for deviceId");
                                       }
                                   }
                               },

                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable e) {
                                    e.printStackTrace();
                                    bindFailed("basicBind:" + e.getMessage());

                                }
                            });
            subscriptions.add(sub);
        }
    }

    /**
     * Stops retries and unsubscribes every tracked request but does not touch either thread;
     * closeCountDownThread, reached through stopAll and the finish paths, ends those.
     */
    public void release() {
        cancelBindRetry();
        if (subscriptions != null && !subscriptions.isEmpty()) {

            Iterator<Subscription> it = subscriptions.iterator();
            while (it.hasNext()) {
                Subscription subscriop = it.next();
                subscriop.unsubscribe();
                // Removing through the iterator empties the list while walking it.
                it.remove();
            }
        }
    }

    public abstract void qrbind(final DeviceProductBean subType, Context context);

    public abstract void setBindTimeOut(int bindTimeOut);

    public abstract void setScanTimeOut(int scanTimeOut);

}
