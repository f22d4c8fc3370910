/*
 * Opens the H5 control screen for a device by passing the context and device bean to
 * H5SdkHelper.openH5Plug. A lazily created single instance gives callers one access point.
 */
package com.calsalio.open.lib.api;

import android.content.Context;

import com.calsalio.basic.model.DeviceBean;
import com.calsalio.open.lib.api.facade.H5SdkHelper;

public class HetH5Api {
    private HetH5Api() {
    }

    private static HetH5Api mInstance;

    /**
     * The instance is created the first time the field is found null, and that same object is
     * returned afterwards.
     */
    public static HetH5Api getInstance() {
        if (mInstance == null) {
            synchronized (HetH5Api.class) {
                mInstance = new HetH5Api();
            }
        }
        return mInstance;
    }

    /**
     * 打开H5控制界面
     *
     * @param context
     * @param device
     */
    public void getH5ControlPlug(Context context, DeviceBean device) {
        H5SdkHelper.openH5Plug(context, device);
    }
}
