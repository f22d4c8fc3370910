/*
 * Abstract listener that holds the settings of an AP network-setup run and receives its outcome
 * through four abstract hooks that subclasses implement. The timeout and AP retry count default to
 * 10 and 15 unless a constructor or setter replaces them. The two trigger flags start false and
 * change only through their setters, so whoever drives the run records there whether the timeout
 * or the retry limit fired.
 */
package com.calsalio.bind.logic.api.bind.modules.ap.callback;

import android.content.Context;

/**
 * 回调
 */
public abstract class NetWorkConnectListener {
    private int timeout = 10;           //设备连上AP以后获取网络的超时时间
    private boolean isTimeoutTrigger = false;     //设备连上AP以后获取网络的超时是否触发,如果超时,是否完成APPLINK设置
    private boolean isconnApCountTrigger = false;       //连接目标ap失败重试次数结束后是否触发回调，如果完Timeout测试
    private int connApCount = 15;             //设备连上AP失败重试次数

    public NetWorkConnectListener() {
    }

    /**
     * Only the timeout is replaced; connApCount keeps its default of 15.
     */
    public NetWorkConnectListener(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Sets both values; the trigger flags still start false.
     */
    public NetWorkConnectListener(int timeout, int connApCount) {
        this.timeout = timeout;
        this.connApCount = connApCount;
    }

    public boolean isTimeoutTrigger() {
        return isTimeoutTrigger;
    }

    public void setTimeoutTrigger(boolean timeoutTrigger) {
        isTimeoutTrigger = timeoutTrigger;
    }

    public boolean isconnApCountTrigger() {
        return isconnApCountTrigger;
    }

    public void setIsconnApCountTrigger(boolean isconnApCountTrigger) {
        this.isconnApCountTrigger = isconnApCountTrigger;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getConnApCount() {
        return connApCount;
    }

    public void setConnApCount(int connApCount) {
        this.connApCount = connApCount;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * 设备连上ap
     *
     * @param ssid 设备连接的ap名称
     */
    public abstract boolean onConnDeviceApTimeout(Context context, String ssid);

    /**
     * 设备连上ap以后,获取网络的超时处理
     */
    public abstract void onNetworkConnTimeout(Context context);

    /**
     * 设备连上ap以后,获取的网络成功连接
     */
    public abstract void onNetworkConnected(Context context);

    /**
     * 配网成功
     */
    public abstract void onDeviceConfigComplete(Context context);
}
