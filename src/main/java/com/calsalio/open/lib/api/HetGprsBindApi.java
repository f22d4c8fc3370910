/*
 * Singleton that starts network binding by asking DeviceDataRequester for device data with the
 * user id, product id and module type id. The outcome is delivered only through the IHetCallback,
 * and no argument is checked.
 */
package com.calsalio.open.lib.api;

import com.calsalio.open.lib.callback.IHetCallback;
import com.calsalio.open.lib.api.facade.DeviceDataRequester;

/**
 * 网络绑定
 *
 */
public class HetGprsBindApi {

    private static HetGprsBindApi mInstance;

    private HetGprsBindApi() {

    }

    public static HetGprsBindApi getInstance() {
        if (mInstance == null) {
            synchronized (HetGprsBindApi.class) {
                mInstance = new HetGprsBindApi();
            }
        }

        return mInstance;
    }

    public void startBind(IHetCallback callback, String userID, String productId, int moduleTypeId) {
        DeviceDataRequester.requestDeviceData(callback, userID, productId, moduleTypeId);

    }
}
