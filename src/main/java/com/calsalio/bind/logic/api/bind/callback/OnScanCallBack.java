package com.calsalio.bind.logic.api.bind.callback;

/**
 * 扫描回调：扫描到的设备经IDeviceDiscover报告
 */
public interface OnScanCallBack<T> extends IDeviceDiscover<T> {
}
