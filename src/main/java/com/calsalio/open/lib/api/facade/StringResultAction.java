/*
 * Adapts the success side of ShareRequests.shareDevice. create binds the caller's IHetCallback,
 * and call forwards the emitted ApiResult to ShareRequests.handleStringResult, which passes a
 * String payload on code 0 and the server code and message otherwise.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.open.lib.callback.IHetCallback;

import rx.functions.Action1;

final class StringResultAction implements Action1 {
    private final IHetCallback callback;

    private StringResultAction(IHetCallback callback) {
        this.callback = callback;
    }

    public static Action1 create(IHetCallback callback) {
        return new StringResultAction(callback);
    }

    private static Action1 wrap(IHetCallback callback) {
        return new StringResultAction(callback);
    }

    @Override
    public void call(Object o) {
        ShareRequests.handleStringResult(this.callback, (ApiResult)o);
    }
}
