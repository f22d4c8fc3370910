/*
 * Declares two GET calls that send the map as query parameters and two form POST calls that send
 * it as the request body. All four use caller-chosen unencoded paths and all are typed as an
 * ApiResult of Object.
 */
package com.calsalio.open.lib.api.http;

import com.calsalio.basic.model.ApiResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MixedQueryApi {
    @GET("{path}")
    Observable<ApiResult<Object>> getQueryOne(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> params);

    /**
     * A null key or a null value in the field map makes Retrofit throw before the request is sent.
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<Object>> postFormOne(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

    @GET("{path}")
    Observable<ApiResult<Object>> getQueryTwo(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<Object>> postFormTwo(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);
}
