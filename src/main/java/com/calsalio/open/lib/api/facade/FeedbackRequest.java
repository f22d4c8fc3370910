/*
 * Subscribes once to the feedback call and turns its answer into the caller's callback: code 0
 * becomes onSuccess(0, null), and any other code becomes onFailed with the server's code and
 * message.
 */
package com.calsalio.open.lib.api.facade;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.open.lib.api2.FeedbackApi;
import com.calsalio.open.lib.callback.IHetCallback;

import rx.functions.Action1;

/**
 * Sends the user's feedback with the account to answer to.
 */
public class FeedbackRequest {

    public static void addFeedback(final IHetCallback callback, String userAdvice, String loginName) {
        // FeedbackApi takes the login name first and the advice second, the reverse of this
        // method's parameters.
        FeedbackApi.getInstance().addFeedback(loginName, userAdvice).subscribe(new Action1<ApiResult<Object>>() {
            @Override
            public void call(ApiResult<Object> result) {
                if (result.getCode() == 0) {
                    callback.onSuccess(0, null);
                } else {
                    callback.onFailed(result.getCode(), result.getMsg());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A thrown error becomes code -1 with its message; the callback is used unchecked,
                // so it must not be null.
                callback.onFailed(-1, throwable.getMessage());
            }
        });
    }
}
