/*
 * Adapts an Rx error callback to IHetCallback: each instance holds one callback and, when called,
 * casts its argument to Throwable and hands both to the share-code error handler in ShareRequests.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.open.lib.callback.IHetCallback;

import rx.functions.Action1;

final class FailureCallbackAction implements Action1 {

    private final IHetCallback callback;

    private FailureCallbackAction(IHetCallback callback) {
        this.callback = callback;
    }

    public static Action1 create(IHetCallback callback) {
        return new FailureCallbackAction(callback);
    }

    private static Action1 createWith(IHetCallback callback) {
        return new FailureCallbackAction(callback);
    }

    /**
     * An argument that is not a Throwable fails the cast with ClassCastException.
     */
    @Override
    public void call(Object o) {
        // Forwards to ShareRequests, where the share-code error is handled.
        ShareRequests.handleShareUrlError(this.callback, (Throwable) o);
    }
}
