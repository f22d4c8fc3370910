/*
 * Retrofit declarations for the cloud's common requests. Each one takes its path through an
 * encoded {path}, so "/v1/app/strategy/get" keeps its slashes. GET methods send a query map, POST
 * methods send form fields, and every answer is wrapped in ApiResult. Observable methods start a
 * request when subscribed, while Call methods wait for the caller to run execute or enqueue.
 */
package com.calsalio.basic.data.api.utils;

import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.model.StrategyBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The device cloud's common requests (Api).
 */
public interface ApiService {
    @GET("{path}")
    Observable<ApiResult<String>> doGet(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> params);

    /**
     * login1 and login send the same form POST, returned as an Observable and as a Call.
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<AuthModel>> login1(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{path}")
    Call<ApiResult<AuthModel>> login(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<StrategyBean>> addImei(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

    @GET("{path}")
    Observable<ApiResult<StrategyBean>> getStrategy(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<AuthModel>> refreshToken(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

    /**
     * Sends the same request as refreshToken, returned as a Call that can be executed
     * synchronously.
     */
    @FormUrlEncoded
    @POST("{path}")
    Call<ApiResult<AuthModel>> refreshTokenSync(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

    /**
     * Declared with a raw ApiResult, so the type of its data is left open.
     */
    @GET("{path}")
    Call<ApiResult> getUser(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> params);

    @GET("{path}")
    Observable<ApiResult> get(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> params);
}
