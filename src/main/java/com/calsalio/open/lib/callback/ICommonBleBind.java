package com.calsalio.open.lib.callback;

import com.calsalio.bind.logic.bean.device.DeviceProductBean;
import com.calsalio.open.lib.model.DeviceModel;

import java.util.List;

/**
 * 通用蓝牙绑定接口
 */

public interface ICommonBleBind {

    /**
     * 扫描结果
     *
     * @param deviceProducts
     */
    void onScanDevices(int status,List<DeviceProductBean> deviceProducts);

    /**
     * 绑定进度
     *
     * @param progress
     * @param subProgress
     */
    void onProgress(int progress, int subProgress);

    /**
     * 绑定成功即添加设备成功
     *
     * @param deviceModel
     */
    void onSuccess(DeviceModel deviceModel);

    /**
     * 绑定失败
     *
     * @param error 错误码
     * @param msg   错误信息
     */
    void onFailed(int error, String msg);
}
