/*
 * Adapts an Rx error callback to IHetCallback for face-to-face sharing: create wraps one callback,
 * and the error passed to call is cast to Throwable and given with that callback to
 * ShareRequests.handleFacaShareError.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.open.lib.callback.IHetCallback;

import rx.functions.Action1;

final class ResponseFailureCallbackAction implements Action1 {

    private final IHetCallback callback;

    private ResponseFailureCallbackAction(IHetCallback callback) {
        this.callback = callback;
    }

    public static Action1 create(IHetCallback callback) {
        return new ResponseFailureCallbackAction(callback);
    }

    private static Action1 createWith(IHetCallback callback) {
        return new ResponseFailureCallbackAction(callback);
    }

    /**
     * Any argument that is not a Throwable raises ClassCastException.
     */
    @Override
    public void call(Object o) {
        // Uses a different handler than the plain failure action, pairing with
        // ResponseCallbackAction.
        ShareRequests.handleFacaShareError(this.callback, (Throwable) o);
    }
}
