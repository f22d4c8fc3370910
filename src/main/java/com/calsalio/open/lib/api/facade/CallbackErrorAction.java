/*
 * Carries one IHetCallback into an RxJava Action1 meant for the error side of a subscription,
 * forwarding to MessageRequestHelper.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.open.lib.callback.IHetCallback;

import rx.functions.Action1;

/**
 * 功能：lambda替代匿名内部类
 */

final class CallbackErrorAction implements Action1
{
    private final IHetCallback callback;

    private CallbackErrorAction(IHetCallback callback)
    {
        this.callback = callback;
    }

    public static Action1 create(IHetCallback callback)
    {
        return new CallbackErrorAction(callback);
    }

    private static Action1 createAlt(IHetCallback callback)
    {
        return new CallbackErrorAction(callback);
    }

    @Override
    public void call(Object arg)
    {
        // The argument is cast to Throwable, which is what RxJava passes to error actions, before
        // MessageRequestHelper.onReadError receives it.
        MessageRequestHelper.onReadError(callback,(Throwable)arg);
    }
}
