/*
 * Declares five Retrofit calls, each on a caller-chosen relative path that is inserted unencoded.
 * The GET calls send the map as query parameters and the POST calls send it as a form body. Each
 * result arrives as an ApiResult inside an RxJava Observable, which makes the request when it is
 * subscribed.
 */
package com.calsalio.open.lib.api.http;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.model.DeviceBean;
import com.calsalio.open.lib.model.DeviceSubModel;
import com.calsalio.open.lib.model.DeviceTypeModel;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface DeviceApi {
    /**
     * The payload is typed Object, so callers must check its runtime type before casting it.
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<Object>> postFormObject(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

    /**
     * Retrofit rejects a null key or a null value in the query map while building the request, so
     * the request is never sent.
     */
    @GET("{path}")
    Observable<ApiResult<List<DeviceTypeModel>>> getDeviceTypes(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<List<DeviceBean>>> postFormDevices(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

    @GET("{path}")
    Observable<ApiResult<List<DeviceSubModel>>> getDeviceSubModels(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> params);

    @GET("{path}")
    Observable<ApiResult<DeviceBean>> getDevice(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> params);
}
