/*
 * Declares one GET and three form POST calls on caller-chosen unencoded paths. Two of the POSTs
 * return a raw ApiResult, whose payload type is left unbound. The other two calls fix the payload
 * type as Object.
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

public interface RawResultApi {
    @GET("{path}")
    Observable<ApiResult<Object>> getObject(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> params);

    /**
     * Because this ApiResult is raw, generic type checks on its payload are lost at every call
     * site.
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult> postFormRaw(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<Object>> postFormObject(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult> postFormRawTwo(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);
}
