/*
 * Adapts an Rx next callback to IHetCallback for share-code requests: create wraps one callback,
 * and each item reaching call is cast to ApiResult and handed with it to
 * ShareRequests.handleShareUrlResult, while FailureCallbackAction covers errors.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.open.lib.callback.IHetCallback;

import rx.functions.Action1;

final class SuccessCallbackAction implements Action1 {

    private final IHetCallback callback;

    private SuccessCallbackAction(IHetCallback callback) {
        this.callback = callback;
    }

    public static Action1 create(IHetCallback callback) {
        return new SuccessCallbackAction(callback);
    }

    private static Action1 createWith(IHetCallback callback) {
        return new SuccessCallbackAction(callback);
    }

    /**
     * Items that are not an ApiResult fail the cast.
     */
    @Override
    public void call(Object o) {
        // Forwards to ShareRequests, where the share-code answer is handled.
        ShareRequests.handleShareUrlResult(this.callback, (ApiResult) o);
    }
}
