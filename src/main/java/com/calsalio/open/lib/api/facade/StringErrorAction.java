/*
 * Adapts the error side of ShareRequests.shareDevice. create binds the caller's IHetCallback, and
 * call forwards the emitted Throwable to ShareRequests.handleStringError, which reports code -1
 * together with the throwable's message.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.open.lib.callback.IHetCallback;

import rx.functions.Action1;

final class StringErrorAction implements Action1 {
    private final IHetCallback callback;

    private StringErrorAction(IHetCallback callback) {
        this.callback = callback;
    }

    public static Action1 create(IHetCallback callback) {
        return new StringErrorAction(callback);
    }

    private static Action1 wrap(IHetCallback callback) {
        return new StringErrorAction(callback);
    }

    @Override
    public void call(Object o) {
        ShareRequests.handleStringError(this.callback, (Throwable)o);
    }
}
