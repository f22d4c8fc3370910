/*
 * Declares two Retrofit form POST calls on a caller-chosen relative path, each returning an RxJava
 * Observable of an ApiResult. The two calls differ only in which code model the payload is parsed
 * into. The path is inserted without URL-encoding, so a value such as "a/b" keeps its slash.
 */
package com.calsalio.open.lib.api.http;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.open.lib.model.AuthRandomCodeModel;
import com.calsalio.open.lib.model.AuthorizationCodeModel;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface AuthCodeApi {
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<AuthorizationCodeModel>> postAuthorizationCode(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<AuthRandomCodeModel>> postAuthRandomCode(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);
}
