/*
 * Declares two interchangeable form POST calls. In each, the caller's map becomes the form body,
 * the path is inserted unencoded, and the payload of the returned ApiResult is typed only as
 * Object.
 */
package com.calsalio.open.lib.api.http;

import com.calsalio.basic.model.ApiResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface PairFormApi {
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<Object>> postFormOne(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<Object>> postFormTwo(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

}
