package com.calsalio.open.lib.api2;

import com.calsalio.open.lib.callback.ICallback;

/**
 * 回调服务
 */
public class CallbackApi   {

    // Intentionally does nothing.
    public static void notifyCallback(final ICallback<String> callback, String name, String gender, String headImgUrl) {
    }

}
