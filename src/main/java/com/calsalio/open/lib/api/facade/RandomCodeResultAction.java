/*
 * Carries one IHetCallback into an RxJava Action1 that AuthorizationHelper.checkRandomCode
 * subscribes for each result.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.open.lib.callback.IHetCallback;

import rx.functions.Action1;

/**
 * 功能：lambda替代匿名内部类
 */

final class RandomCodeResultAction implements Action1
{
    private final IHetCallback callback;

    private RandomCodeResultAction(IHetCallback callback)
    {
        this.callback = callback;
    }

    public static Action1 create(IHetCallback callback)
    {
        return new RandomCodeResultAction(callback);
    }

    private static Action1 createAlt(IHetCallback callback)
    {
        return new RandomCodeResultAction(callback);
    }

    @Override
    public void call(Object arg)
    {
        // Each emitted item is cast to ApiResult; on code 0 the helper stores the tokens before
        // calling onSuccess with the open id.
        AuthorizationHelper.onRandomCodeResult(callback,(ApiResult)arg);
    }
}
