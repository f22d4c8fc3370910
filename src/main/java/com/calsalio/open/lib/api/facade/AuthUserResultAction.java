/*
 * Adapts an RxJava success emission for the authorized-user query. create binds one IHetCallback,
 * and call forwards the emitted ApiResult with it to ShareRequests.handleAuthUserResult, which
 * turns code 0 into JSON for onSuccess.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.open.lib.callback.IHetCallback;

import rx.functions.Action1;

final class AuthUserResultAction implements Action1 {
    private final IHetCallback callback;

    private AuthUserResultAction(IHetCallback callback) {
        this.callback = callback;
    }

    public static Action1 create(IHetCallback callback) {
        return new AuthUserResultAction(callback);
    }

    private static Action1 wrap(IHetCallback callback) {
        return new AuthUserResultAction(callback); }

    @Override public void call(Object o) {
        ShareRequests.handleAuthUserResult(this.callback, (ApiResult)o);
    }
}
