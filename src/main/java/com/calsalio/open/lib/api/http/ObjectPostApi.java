/*
 * Declares four form POST calls that share one shape: the relative path is inserted unencoded, the
 * map is sent as form fields, and the response is read as an ApiResult of Object. The endpoint is
 * set entirely by the path a caller passes, not by which of the four methods it calls.
 */
package com.calsalio.open.lib.api.http;

import com.calsalio.basic.model.ApiResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface ObjectPostApi {
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<Object>> postFormOne(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<Object>> postFormTwo(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<Object>> postFormThree(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<Object>> postFormFour(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);
}
