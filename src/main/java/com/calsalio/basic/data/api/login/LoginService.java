/*
 * Retrofit declarations whose {path} is encoded, so a caller's path such as "/v1/..." keeps its
 * slashes. login posts form fields and returns an AuthModel. loginOut sends query parameters.
 */
package com.calsalio.basic.data.api.login;

import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.model.ApiResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The device cloud's account requests.
 */
public interface LoginService {
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<AuthModel>> login(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

    @GET("{path}")
    Observable<ApiResult<String>> loginOut(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> params);
}
