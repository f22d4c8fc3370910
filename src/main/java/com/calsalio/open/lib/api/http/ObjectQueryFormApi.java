/*
 * Declares one GET that sends the map as query parameters and one form POST that sends it as the
 * request body. Both take a caller-given unencoded relative path and return an Observable of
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

public interface ObjectQueryFormApi {
    @GET("{path}")
    Observable<ApiResult<Object>> getQuery(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<Object>> postForm(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);


}
