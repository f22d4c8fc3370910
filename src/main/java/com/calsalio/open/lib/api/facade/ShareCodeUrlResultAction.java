/*
 * Adapts the success side of ShareRequests.updateShareCode. create binds the caller's
 * IHetCallback, and call forwards the emitted ApiResult to ShareRequests.handleShareCodeUrlResult,
 * which serializes the ShareCodeModel payload to JSON on code 0 and reports the server message
 * otherwise.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.open.lib.callback.IHetCallback;

import rx.functions.Action1;

final class ShareCodeUrlResultAction implements Action1 {
    private final IHetCallback callback;

    private ShareCodeUrlResultAction(IHetCallback callback) {
        this.callback = callback;
    }

    public static Action1 create(IHetCallback callback) {
        return new ShareCodeUrlResultAction(callback);
    }

    private static Action1 wrap(IHetCallback callback) {
        return new ShareCodeUrlResultAction(callback);
    }

    @Override public void call(Object o) {
        ShareRequests.handleShareCodeUrlResult(
                this.callback, (ApiResult)o);
    }
}
