package com.calsalio.open.lib.api;

import com.calsalio.open.lib.callback.ICtrlCallback;

import rx.functions.Action1;

/**
 * An Rx error Action1 that hands the Throwable to the static onSendError handler, so no
 * delegate instance is needed.
 */
final class CtrlErrorAction implements Action1 {
    private final ICtrlCallback callback;
    private CtrlErrorAction(ICtrlCallback callback) {
        this.callback = callback;
    }
    public static Action1 forCallback(ICtrlCallback callback) {
        return new CtrlErrorAction(callback);
    }

    private static Action1 create(ICtrlCallback callback) {
        return new CtrlErrorAction(callback);
    }

    @Override
    public void call(Object object) {
        // Expects a Throwable, as Rx error handlers receive.
        HetDeviceControlDelegate.onSendError(callback, (Throwable)object);
    }
}
