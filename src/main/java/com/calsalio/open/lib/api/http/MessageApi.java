/*
 * Declares nine Retrofit calls for message data, each taking an unencoded relative path and a
 * string map. GET calls send the map as query parameters and POST calls send it as form fields.
 * The typed calls parse the payload into a message or device model. The calls declared with a raw
 * ApiResult leave the payload type unbound, so callers receive it without generic checks.
 */
package com.calsalio.open.lib.api.http;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.open.lib.model.message.DeviceDetailBean;
import com.calsalio.open.lib.model.message.MessageBean;
import com.calsalio.open.lib.model.message.MessageListByPageBean;
import com.calsalio.open.lib.model.message.MessageTypeBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MessageApi {
    @GET("{path}")
    Observable<ApiResult<List<MessageTypeBean>>> getMessageTypes(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> params);

    @GET("{path}")
    Observable<ApiResult<MessageListByPageBean>> getMessagePage(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> params);

    /**
     * The ApiResult here is raw, so the payload's type is not fixed by this signature and reading
     * it as a specific type needs an unchecked cast.
     */
    @GET("{path}")
    Observable<ApiResult> getRawOne(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> params);

    @GET("{path}")
    Observable<ApiResult> getRawTwo(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> params);

    @GET("{path}")
    Observable<ApiResult<DeviceDetailBean>> getDeviceDetail(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> params);

    /**
     * This is a form POST returning a raw ApiResult; the map's keys and values are form-encoded
     * into the request body.
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult> postFormRaw(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

    @GET("{path}")
    Observable<ApiResult> getRawThree(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult> postFormRawTwo(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

    @GET("{path}")
    Observable<ApiResult<MessageBean>> getMessage(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> params);

}
