/*
 * Base for each bind method. Subclasses implement scanning and binding as Observables of the
 * device and keep the current target in the shared data field.
 */
package com.calsalio.bind.logic.api.bind.factory;

import com.calsalio.bind.logic.api.bind.bean.BindBean;
import com.calsalio.bind.logic.api.bind.callback.OnBindCallBack;
import com.calsalio.bind.logic.api.bind.callback.OnScanCallBack;

import rx.Observable;

/**
 * 一种绑定方式的扫描和绑定，ModuleManager按模组ID选用
 */
public abstract class BindFactory<T> {
    /**
     * 正在配网的目标设备
     */
    protected T data;

    public abstract Observable<T> startScan(BindBean<T> bean, OnScanCallBack<T> scanCallBack);

    public abstract Observable<T> startBind(T bean, OnBindCallBack<T> bindCallBack);

    public abstract void stopScan();

    public abstract void stopBind();
}
