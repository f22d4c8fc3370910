/*
 * Declares three form POST signatures with identical shape. Each sends the caller's map as form
 * fields to an unencoded relative path and yields an Observable of ApiResult of Object. Because
 * the method names carry no endpoint, the path argument alone decides where the request goes.
 */
package com.calsalio.open.lib.api.http;

import com.calsalio.basic.model.ApiResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface ObjectFormApi {
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<Object>> postFormOne(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<Object>> postFormTwo(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<Object>> postFormThree(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);


}
