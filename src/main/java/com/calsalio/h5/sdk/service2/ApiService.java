/*
 * Declares the Retrofit endpoints H5ApiClient uses. Each takes an already encoded relative path
 * and a flat string map, and returns an untyped ApiResult.
 */
package com.calsalio.h5.sdk.service2;

import com.calsalio.basic.model.ApiResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiService {
    @GET("{path}")
    Observable<ApiResult<Object>> get(@Path(value = "path", encoded = true) String path,
                                      @QueryMap Map<String, String> paramMap);

    /**
     * FormUrlEncoded with FieldMap sends the map as a form body instead of a query string.
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<Object>> postForm(@Path(value = "path", encoded = true) String path,
                                           @FieldMap Map<String, String> paramMap);

    /**
     * getSigned and postFormSigned declare the same requests as get and postForm; requestSimple
     * calls them, always with signing on.
     */
    @GET("{path}")
    Observable<ApiResult<Object>> getSigned(@Path(value = "path", encoded = true) String path,
                                            @QueryMap Map<String, String> paramMap);

    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<Object>> postFormSigned(@Path(value = "path", encoded = true) String path,
                                                 @FieldMap Map<String, String> paramMap);
}
