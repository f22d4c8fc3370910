/*
 * Adapts the success side of ShareRequests.revokeShare. create binds the caller's IHetCallback,
 * and call forwards the emitted ApiResult to ShareRequests.handleDataResult, which passes a String
 * payload on code 0 and the server message otherwise.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.open.lib.callback.IHetCallback;

import rx.functions.Action1;

final class DataResultAction implements Action1 {

    private final IHetCallback callback;

    private DataResultAction(IHetCallback callback) {
        this.callback = callback;
    }

    public static Action1 create(IHetCallback callback){
        return new DataResultAction(callback);
    }

    private static Action1 wrap(IHetCallback callback) {
        return new DataResultAction(callback);
    }

    @Override
    public void call(Object o) {
        ShareRequests.handleDataResult(this.callback, (ApiResult)o);
    }
}
