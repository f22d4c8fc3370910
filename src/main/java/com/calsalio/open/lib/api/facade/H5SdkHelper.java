package com.calsalio.open.lib.api.facade;

import android.content.Context;

import com.calsalio.basic.model.DeviceBean;
import com.calsalio.h5.sdk.manager.HetH5SdkManager;

/**
 * Module: H5 SDK接口
 * Description: H5 SDK的初始化和H5插件加载
 */
public class H5SdkHelper {

    /**
     * 加载设备的H5插件
     * @param activity 上下文
     * @param deviceBean 设备信息
     */
    public static void openH5Plug(Context activity, DeviceBean deviceBean) {
        // Both methods only delegate to the H5 SDK singleton; which call order it requires is not
        // checked here.
        HetH5SdkManager.getInstance().getH5Plug(activity, deviceBean);
    }

    /**
     * 初始化H5 SDK
     * @param context 上下文
     * @param clientId 初始化参数
     */
    public static void initH5Sdk(Context context, String clientId) {
        // The client id is passed through unchanged with no empty check.
        HetH5SdkManager.getInstance().inith5Sdk(context, clientId);
    }
}
