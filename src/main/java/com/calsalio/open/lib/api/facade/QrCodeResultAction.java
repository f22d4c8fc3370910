/*
 * Carries one IHetCallback into an RxJava Action1 that QrCodeHelper.parseQrCode subscribes for the
 * product lookup result.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.open.lib.callback.IHetCallback;

import rx.functions.Action1;

/**
 * 功能：lambda替代匿名内部类
 */

final class QrCodeResultAction implements Action1
{
    private final IHetCallback callback;

    private QrCodeResultAction(IHetCallback callback)
    {
        this.callback = callback;
    }

    public static Action1 create(IHetCallback callback)
    {
        return new QrCodeResultAction(callback);
    }

    private static Action1 createAlt(IHetCallback callback)
    {
        return new QrCodeResultAction(callback);
    }

    @Override
    public void call(Object arg)
    {
        // Each emitted item is cast to ApiResult, and onQrResult passes its data to onSuccess only
        // when the code is 0.
        QrCodeHelper.onQrResult(callback,(ApiResult<String>)arg);
    }
}
