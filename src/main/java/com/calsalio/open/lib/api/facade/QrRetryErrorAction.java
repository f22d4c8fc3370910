/*
 * Carries one IHetCallback into an RxJava Action1 that QrCodeHelper.fetchQrCode subscribes as its
 * error handler.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.open.lib.callback.IHetCallback;

import rx.functions.Action1;

/**
 * 功能：lambda替代匿名内部类
 */

final class QrRetryErrorAction implements Action1
{
    private final IHetCallback callback;

    private QrRetryErrorAction(IHetCallback callback)
    {
        this.callback = callback;
    }

    public static Action1 create(IHetCallback callback)
    {
        return new QrRetryErrorAction(callback);
    }

    private static Action1 createAlt(IHetCallback callback)
    {
        return new QrRetryErrorAction(callback);
    }

    @Override
    public void call(Object arg)
    {
        // The Throwable goes to onRetryError, which keeps an ApiException's code and reports -1
        // otherwise.
        QrCodeHelper.onRetryError(callback,(Throwable)arg);
    }
}
