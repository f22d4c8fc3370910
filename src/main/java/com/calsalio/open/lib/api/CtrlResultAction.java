/*
 * Adapts a delegate's result handler to an Rx Action1. Each instance holds one delegate and one
 * callback, and hands every emitted value to onSendResult as an ApiResult. Both factory methods
 * build the same object.
 */
package com.calsalio.open.lib.api;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.open.lib.callback.ICtrlCallback;

import rx.functions.Action1;

final class CtrlResultAction implements Action1 {
    private final HetDeviceControlDelegate delegate;
    private final ICtrlCallback callback;
    private CtrlResultAction(HetDeviceControlDelegate delegate, ICtrlCallback callback) {
        this.delegate = delegate;
        this.callback = callback;
    }
    public static Action1 forDelegate(HetDeviceControlDelegate delegate, ICtrlCallback callback) {
        return new CtrlResultAction(delegate, callback);
    }

    private static Action1 create(HetDeviceControlDelegate delegate, ICtrlCallback callback) {
        return new CtrlResultAction(delegate, callback);
    }

    @Override
    public void call(Object object) {
        // The cast assumes the source emits ApiResult values; any other type throws
        // ClassCastException here before the delegate is reached.
        delegate.onSendResult(callback, (ApiResult)object);
    }
}
