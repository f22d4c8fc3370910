/*
 * Binds one device of type T and reports the outcome through the given callback.
 */
package com.calsalio.bind.logic.api.bind.modules.gateway;

import com.calsalio.bind.logic.api.bind.callback.BaseFactory;
import com.calsalio.bind.logic.api.bind.callback.OnBindCallBack;

/**
 * 虚拟网关：从本地网关服务器取设备
 */
public interface VirtualGateWayFactory<T> extends BaseFactory {
    void bind(T device, OnBindCallBack callBack);
}
