/*
 * Declares four form POST calls on caller-chosen unencoded paths. Three parse the payload into a
 * server info bean and one parses it into a String.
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

public interface ServerInfoRequestApi {
    /**
     * The value argument is sent as a form field named value before the map's entries, and
     * Retrofit omits it when it is null. A map entry with the same key is sent as a separate field
     * rather than replacing it.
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

    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<String>> postStringForm(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);
}
