package com.calsalio.open.sdk.sleepble.core.http.callback;

import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.data.http.retrofit2.func.HttpResponseFunc;

import rx.Subscriber;

/**
 * Receives the outcome of one request of RequestManager: the mapped answer, or the failure with the
 * cloud's code (or the network's) and message.
 */
public abstract class ResultCallback<T> extends Subscriber<T> {

    public abstract void onSuccess(T result);

    public abstract void onFailure(int code, String msg);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // HTTP, network and parsing failures all become one code and message, so callers handle a
        // single failure path.
        ApiException exception = HttpResponseFunc.toApiException(e);
        onFailure(exception.getCode(), exception.getMessage());
    }

    @Override
    public void onCompleted() {
    }
}
