/*
 * Declares a single form POST that sends the caller's map as the body to an unencoded relative
 * path and returns an ApiResult of Object.
 */
package com.calsalio.open.lib.api.http;

import com.calsalio.basic.model.ApiResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface RawFormApi {
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<Object>> postFormRaw(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

}
