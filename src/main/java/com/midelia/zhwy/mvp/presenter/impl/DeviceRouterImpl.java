/*
 * Subclass of DeviceRouter whose initial fills the inherited static instance only once, so later
 * calls keep the first context and appId. The constructor passes both to init.
 */
package com.midelia.zhwy.mvp.presenter.impl;

import android.content.Context;

import com.mimemex.viomidevice.common.DeviceRouter;

public class DeviceRouterImpl extends DeviceRouter {
    private Context mContext;

    public static void initial(Context context, String appId) {
        if (instance == null) {
            instance = new DeviceRouterImpl(context, appId);
        }
    }

    public DeviceRouterImpl(Context context, String appId) {
        init(context, appId);
    }

    @Override
    public void openBuyUrl(String url, String title) {

    }
}
