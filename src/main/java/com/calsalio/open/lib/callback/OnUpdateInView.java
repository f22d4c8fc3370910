/*
 * Delivers device config, run, warning and online-state updates to subclass hooks on the Android
 * main thread. Each public update method posts a Runnable to a Handler bound to the main Looper,
 * so callers on worker threads need no thread switching of their own. The stop flag gates only
 * config, run and warning delivery; device errors and online/offline changes ignore it.
 */
package com.calsalio.open.lib.callback;

import android.os.Handler;
import android.os.Looper;

import com.calsalio.log.Logc;

/**
 * 更新视图回调
 * 子线程更新视图，不用再考虑是否切换到主线程
 */

public abstract class OnUpdateInView {

    /**
     * Handler tied to the main Looper, so every hook runs on the UI thread in the order it was
     * posted.
     */
    private Handler mDelivery = new Handler(Looper.getMainLooper());
    //临时开启UI更新开关,true停止更新，false用于开启更新视图数据
    private boolean bStopUpdateView = false;

    /**
     * 设置更新视图数据开关状态
     * 默认更新视图数据
     *
     * @param bStopUpdateView true不更新，false更新视图
     */
    public void setUpdateViewStatus(boolean bStopUpdateView) {
        // The flag is checked before posting, so runnables already queued still run after updates
        // are stopped.
        this.bStopUpdateView = bStopUpdateView;
    }

    /**
     * 子线程更新配置数据，数据返回在主线程
     * 不需要放在handler.post
     *
     * @param content
     */
    public void updateConfig(String content) {
        if (!bStopUpdateView) {
            mDelivery.post(new Runnable() {
                @Override
                public void run() {
                    // content is captured by the Runnable and handed unchanged to the hook on the
                    // main thread.
                    onUpdateConfig(content);
                }

            });
        }
    }

    /**
     * 子线程更新RUN数据，数据返回在主线程
     * 不需要放在handler.post
     *
     * @param content
     */
    public void updateRun(String content) {
        if (!bStopUpdateView) {
            mDelivery.post(new Runnable() {
                @Override
                public void run() {
                    onUpdateRun(content);
                }
            });
        }
    }

    /**
     * 子线程更新ERROR数据，数据返回在主线程
     * 不需要放在handler.post
     *
     * @param content
     */
    public void updateWarm(String content) {
        if (!bStopUpdateView) {
            mDelivery.post(new Runnable() {
                @Override
                public void run() {
                    onUpdateWarm(content);
                }
            });
        }
    }

    /**
     * 在主线程回调设备错误，不受更新开关影响
     */
    public void onNoThisDeviceError(String erroContent) {
        // Posted regardless of bStopUpdateView, so error reports reach the view even while updates
        // are paused.
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                onDeviceError(erroContent);
            }
        });
    }

    public void updateDeviceStatus(int deviceStatus) {
        Logc.w(" uu. updateDeviceStatus:" + deviceStatus);
        //2 离线，1 在线，其他状态不处理
        if (deviceStatus == 2) {
            // Status 2 posts onDeviceOffline and 1 posts onDeviceOnline; any other value, e.g. 0
            // or 3, is only logged and nothing is posted.
            mDelivery.post(new Runnable() {
                @Override
                public void run() {
                    Logc.w(" 大循环离线 updateDeviceStatus:" + deviceStatus);
                    onDeviceOffline();
                }
            });

        } else if (deviceStatus == 1) {
            mDelivery.post(new Runnable() {
                @Override
                public void run() {
                 onDeviceOnline();
                }
            });

        }
    }

    /**
     * The hooks below are invoked only from the main-thread runnables posted above.
     */
    protected abstract void onDeviceError(String erroContent);

    protected abstract void onDeviceOffline();

    protected abstract void onDeviceOnline();


    /**
     * @param config
     */
    protected abstract void onUpdateConfig(String config);

    /**
     * @param run
     */
    protected abstract void onUpdateRun(String run);

    protected abstract void onUpdateWarm(String warm);

}
