/*
 * Adapts an RxJava error notification for the authorized-user query. create binds one
 * IHetCallback, and call forwards the emitted Throwable with it to
 * ShareRequests.handleAuthUserError, which reports code -1.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.open.lib.callback.IHetCallback;

import rx.functions.Action1;

final class AuthUserErrorAction implements Action1 {
    private final IHetCallback callback;

    private AuthUserErrorAction(IHetCallback callback) {
        this.callback = callback;
    }

    public static Action1 create(IHetCallback callback) {
        return new AuthUserErrorAction(callback);
    }

    private static Action1 wrap(IHetCallback callback){
        return new AuthUserErrorAction(callback);
    }

    @Override public void call(Object o) {
        ShareRequests.handleAuthUserError(this.callback, (Throwable)o);
    }
}
