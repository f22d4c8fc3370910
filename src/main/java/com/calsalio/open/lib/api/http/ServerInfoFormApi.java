/*
 * Declares three form POST calls that parse the response into a server info bean. One of them adds
 * a single named field alongside the caller's map.
 */
package com.calsalio.open.lib.api.http;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.bind.logic.bean.ServerInfoBean;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface ServerInfoFormApi {
    /**
     * The value argument is sent as a form field named value, ahead of the map's fields. A null
     * value is left out of the request. If the map also has a key named value, that entry is sent
     * as a second, separate field.
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<ServerInfoBean>> postFormWithValue(@Path(value = "path", encoded = true) String path, @Field("value") String value, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<ServerInfoBean>> postForm(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<ServerInfoBean>> postFormByPath(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);
}
