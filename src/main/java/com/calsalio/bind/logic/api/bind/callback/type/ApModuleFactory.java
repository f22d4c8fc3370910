/*
 * Adds three AP steps to BaseFactory: init, switchRouter and release.
 */
package com.calsalio.bind.logic.api.bind.callback.type;

import android.content.Context;

import com.calsalio.bind.logic.api.bind.callback.BaseFactory;
import com.calsalio.bind.logic.api.bind.callback.IBindStatusCallback;
import com.calsalio.bind.logic.api.bind.callback.IDeviceDiscover;

/**
 * AP(热点)模组：连上设备热点，把路由器信息交给设备
 */
public interface ApModuleFactory<T> extends BaseFactory {
    /**
     * Returns a boolean outcome; ssidInfo is typed Object, so its shape is left to the
     * implementation.
     */
    boolean init(T device, IDeviceDiscover<T> discoverCallback, Context context, Object ssidInfo) throws Exception;

    /**
     * 让设备切换到路由器
     */
    void switchRouter(IBindStatusCallback<T> callback, T device);

    void release();
}
