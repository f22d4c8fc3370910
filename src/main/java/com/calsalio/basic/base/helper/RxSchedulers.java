/*
 * Builds transformers that callers apply to request Observables. io_main moves subscription and
 * unsubscription to the io scheduler and delivery to the main thread. apply_io_main adds
 * HttpResponseFunc as the error fallback. _io_main first unwraps the ApiResult and maps its
 * errors, then switches threads.
 */
package com.calsalio.basic.base.helper;

import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.data.http.retrofit2.func.HttpResponseFunc;
import com.calsalio.basic.model.ApiResult;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The request streams' threads: work on io, results on the main thread. {@link #_io_main()} also
 * opens the cloud's ApiResult: code 0 gives its data, any other code an ApiException.
 */
public class RxSchedulers {

    public static <T> Observable.Transformer<T, T> io_main() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // unsubscribeOn(io) keeps the upstream teardown off the main thread when a
                // subscriber cancels.
                return observable.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /** Like io_main, with every error turned into an ApiException. */
    public static <T> Observable.Transformer<T, T> apply_io_main() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // The fallback comes after observeOn, so it runs on the main thread, where the
                // error is delivered.
                return observable.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(new HttpResponseFunc<T>());
            }
        };
    }

    public static <T> Observable.Transformer<ApiResult<T>, T> _io_main() {
        return new Observable.Transformer<ApiResult<T>, T>() {
            @Override
            public Observable<T> call(Observable<ApiResult<T>> observable) {
                return observable.map(new Func1<ApiResult<T>, T>() {
                    @Override
                    public T call(ApiResult<T> result) {
                        // A null body becomes a PARSE_ERROR ApiException with the message "empty
                        // answer", so the caller never gets an unexplained NullPointerException
                        // from the getters below.
                        if (result == null) {
                            throw new ApiException(ApiException.PARSE_ERROR, "empty answer");
                        }
                        // For example, code 100010101 throws an ApiException carrying that code
                        // and the server's msg, and the fallback below then handles it. Code 0
                        // passes getData() on, and that data may itself be null.
                        if (result.getCode() != 0) {
                            throw new ApiException(result.getCode(), result.getMsg());
                        }
                        return result.getData();
                    }
                })
                        .onErrorResumeNext(new HttpResponseFunc<T>())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
