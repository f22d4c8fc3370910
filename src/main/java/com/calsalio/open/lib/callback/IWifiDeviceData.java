package com.calsalio.open.lib.callback;

/**
 * 通用接口
 * 用于获取设备数据
 * 这里包含，设备配置数据，运行数据，错误数据。
 */

public interface IWifiDeviceData {
    /**
     * 拿到设备配置数据
     *
     * @param data
     */
    void onGetConfigData(String data);

    /**
     * 拿到设备运行数据
     *
     * @param data
     */
    void onGetRunData(String data);

    /**
     * 拿到设备错误数据
     *
     * @param data
     */
    void onGetErrorData(String data);

    /**
     * 设备在线状态统
     *
     * @param statues
     */
    void onDeviceStatues(int statues);

    /**
     * Reports a failure to obtain device data, separate from the device's own error data.
     */
    void onDataError(int code, String msg);
}
