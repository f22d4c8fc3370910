/*
 * Adapts the success side of ShareRequests.createShareCode. create binds the caller's
 * IHetCallback, and call forwards the emitted ApiResult to ShareRequests.handleShareCodeResult,
 * which serializes the ShareCodeModel payload to JSON when the code is 0.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.open.lib.callback.IHetCallback;

import rx.functions.Action1;

final class ShareCodeResultAction implements Action1 {
    private final IHetCallback callback;
    private ShareCodeResultAction(IHetCallback callback) {
        this.callback = callback;
    }

    public static Action1 create(IHetCallback callback) {
        return new ShareCodeResultAction(callback);
    }

    private static Action1 wrap(IHetCallback callback) {
        return new ShareCodeResultAction(callback);
    }

    @Override public void call(Object o) {
        ShareRequests.handleShareCodeResult(
                this.callback, (ApiResult)o);
    }
}
