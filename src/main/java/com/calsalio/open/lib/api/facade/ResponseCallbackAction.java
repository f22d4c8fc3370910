/*
 * Adapts an Rx next callback to IHetCallback: create wraps one callback, and each emitted item is
 * cast to ApiResult and passed with that callback to the face-to-face share result handler in
 * ShareRequests, while ResponseFailureCallbackAction covers the error side.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.open.lib.callback.IHetCallback;

import rx.functions.Action1;

final class ResponseCallbackAction implements Action1 {

    private final IHetCallback callback;

    private ResponseCallbackAction(IHetCallback callback) {
        this.callback = callback;
    }

    public static Action1 create(IHetCallback callback) {
        return new ResponseCallbackAction(callback);
    }

    private static Action1 createWith(IHetCallback callback) {
        return new ResponseCallbackAction(callback);
    }

    /**
     * An item that is not an ApiResult fails the cast.
     */
    @Override
    public void call(Object o) {
        // Uses a different handler than the success action: this one takes the face-to-face
        // share answer.
        ShareRequests.handleFacaShareResult(this.callback, (ApiResult) o);
    }
}
