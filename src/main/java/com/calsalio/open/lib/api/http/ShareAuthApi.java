/*
 * Declares sharing and device-authorization calls, all of them form POSTs to a caller-given
 * unencoded relative path with the map sent as form fields. No call here issues a GET. Six calls
 * return an ApiResult of String. The other six parse the payload into the imported share and
 * authorization models.
 */
package com.calsalio.open.lib.api.http;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.open.lib.model.share.AuthDeviceModel;
import com.calsalio.open.lib.model.share.DeviceAuthUserAll;
import com.calsalio.open.lib.model.share.DeviceAuthUserModel;
import com.calsalio.open.lib.model.share.FacaShareModel;
import com.calsalio.open.lib.model.share.ShareCodeModel;
import com.calsalio.open.lib.model.share.ShareDeviceUrlModel;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface ShareAuthApi {


    /**
     * The other postForm methods share this signature, so which endpoint is called depends only on
     * the path argument.
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<String>> postFormOne(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<String>> postFormTwo(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<String>> postFormThree(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<String>> postFormFour(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<String>> postFormFive(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);


    /**
     * This POST reads back data: the lookup criteria travel in the form body rather than in the
     * query string.
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<List<DeviceAuthUserModel>>> listAuthUsers(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<String>> postFormSeven(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);


    /**
     * Although it is named like a getter, this is sent as a form POST, so its parameters go in the
     * request body, not the URL.
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<AuthDeviceModel>> getAuthDevice(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<DeviceAuthUserAll>> getAuthUserAll(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);


    /**
     * Like the other get-named methods here, this is a form POST; the response is parsed as a
     * share code model.
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<ShareCodeModel>> getShareCode(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<ShareDeviceUrlModel>> getShareDeviceUrl(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);


    /**
     * This is also a form POST; its payload is parsed into FacaShareModel.
     */
    @FormUrlEncoded
    @POST("{path}")
    Observable<ApiResult<FacaShareModel>> getFacaShare(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);
}
