package com.calsalio.open.lib.callback;

import com.calsalio.open.lib.model.DeviceModel;

/**
 * 这里回调用于处理配网流程
 */

public interface IWifiBind {

    /**
     * 配网状态
     *
     * @param status  状态
     * @param message 信息
     */
    void onStatus(HetWifiBindState status, String message);

    /**
     * 绑定进度
     *
     * @param progress 进度
     * @param sub_step 子步骤
     */
    void onProgress(int progress, int sub_step);

    /**
     * 绑定成功
     *
     * @param deviceModel
     */
    void onSuccess(DeviceModel deviceModel);

    /**
     * 配网失败
     *
     * @param error
     * @param msg
     */
    void onFailed(int error, String msg);
}
