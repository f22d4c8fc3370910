package com.calsalio.open.lib.api.facade;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.open.lib.callback.IHetCallback;

import rx.functions.Action1;

/**
 * This action forwards a result to ShareRequests.handleTextResult, keeping the callback it was
 * given.
 */
final class TextResultAction implements Action1 {
    private final IHetCallback callback;

    private TextResultAction(IHetCallback callback) {
        this.callback = callback;
    }

    public static Action1 create(IHetCallback callback) {
        return new TextResultAction(callback);
    }

    @Override
    public void call(Object o) {
        // Action1 is raw, so the item arrives as Object. Anything but an ApiResult fails here with
        // a ClassCastException.
        ShareRequests.handleTextResult(this.callback, (ApiResult)o);
    }
}
