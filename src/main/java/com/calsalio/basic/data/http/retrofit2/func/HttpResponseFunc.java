package com.calsalio.basic.data.http.retrofit2.func;

import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.google.gson.JsonParseException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;
import rx.Observable;
import rx.functions.Func1;

/**
 * Turns any error of a request into an ApiException: the cloud's own stays as it is, an HTTP
 * status keeps its code, unreadable answers get PARSE_ERROR and the rest NETWORK_ERROR.
 */
public class HttpResponseFunc<T> implements Func1<Throwable, Observable<T>> {
    @Override
    public Observable<T> call(Throwable throwable) {
        return Observable.error(toApiException(throwable));
    }

    public static ApiException toApiException(Throwable throwable) {
        // A cloud error is checked first, so its own code is never wrapped again.
        if (throwable instanceof ApiException) {
            return (ApiException) throwable;
        }
        if (throwable instanceof HttpException) {
            HttpException http = (HttpException) throwable;
            // The HTTP status (such as 404) becomes the code. Statuses are positive, so they never
            // clash with -1 or -2.
            return new ApiException(http.code(), http.message());
        }
        if (throwable instanceof JsonParseException || throwable instanceof JSONException) {
            return new ApiException(throwable, ApiException.PARSE_ERROR);
        }
        // Anything else, such as timeouts or other runtime errors, counts as a network error.
        return new ApiException(throwable, ApiException.NETWORK_ERROR);
    }
}
