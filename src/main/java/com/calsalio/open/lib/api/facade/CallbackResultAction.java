/*
 * Carries one IHetCallback into an RxJava Action1 meant for the result side of a subscription,
 * forwarding to MessageRequestHelper.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.open.lib.callback.IHetCallback;

import rx.functions.Action1;

/**
 * 功能：lambda替代匿名内部类
 */

final class CallbackResultAction implements Action1
{
    private final IHetCallback callback;

    private CallbackResultAction(IHetCallback callback)
    {
        this.callback = callback;
    }

    public static Action1 create(IHetCallback callback)
    {
        return new com.calsalio.open.lib.api.facade.CallbackResultAction(callback);
    }

    private static Action1 createAlt(IHetCallback callback)
    {
        return new com.calsalio.open.lib.api.facade.CallbackResultAction(callback);
    }

    @Override
    public void call(Object arg)
    {
        // Each emitted item is cast to ApiResult, so the subscribed observable must emit ApiResult
        // values or a ClassCastException follows.
        MessageRequestHelper.onReadResult(callback,(ApiResult)arg);
    }
}
