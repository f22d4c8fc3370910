/*
 * Declares the Retrofit calls the binding flow makes. Every method takes its full path through
 * @Url and its parameters as one map, and returns an Observable of ApiResult. Reads send the map
 * as query parameters. Writes are form-encoded POSTs that send the map as fields.
 */
package com.calsalio.bind.logic.api;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.model.DeviceBean;
import com.calsalio.bind.logic.bean.BindSucessBean;
import com.calsalio.bind.logic.bean.ParamValueBean;
import com.calsalio.bind.logic.bean.RouterBean;
import com.calsalio.bind.logic.bean.ServerInfoBean;
import com.calsalio.bind.logic.bean.UserInfoBean;
import com.calsalio.bind.logic.bean.device.DeviceAllDataBean;
import com.calsalio.bind.logic.bean.device.DeviceHotProductBean;
import com.calsalio.bind.logic.bean.device.DeviceProductBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import rx.Observable;

/**
 * 绑定用到的云端接口；路径由调用者给出(Const.StepPath)，读取用GET，写入用表单POST
 */
public interface BindService {
    /**
     * Sent as form fields; a successful result carries a RouterBean in its data.
     */
    @FormUrlEncoded
    @POST
    Observable<ApiResult<RouterBean>> authDevice(@Url String path, @FieldMap Map<String, String> params);

    @GET
    Observable<ApiResult<UserInfoBean>> getUserInfo(@Url String path, @QueryMap Map<String, String> params);

    @GET
    Observable<ApiResult<DeviceAllDataBean>> getDeviceAllData(@Url String path, @QueryMap Map<String, String> params);

    @GET
    Observable<ApiResult<List<DeviceHotProductBean>>> getHotDeviceAllData(@Url String path, @QueryMap Map<String, String> params);

    @GET
    Observable<ApiResult<ParamValueBean>> getParamValue(@Url String path, @QueryMap Map<String, String> params);

    /**
     * The data is a bare Integer rather than a bean.
     */
    @GET
    Observable<ApiResult<Integer>> isBind(@Url String path, @QueryMap Map<String, String> params);

    @GET
    Observable<ApiResult<DeviceBean>> getBindState(@Url String path, @QueryMap Map<String, String> params);

    /**
     * bind and qrbind have the same form POST shape and result type; only the path and fields
     * given by the caller differ.
     */
    @FormUrlEncoded
    @POST
    Observable<ApiResult<BindSucessBean>> bind(@Url String path, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<ApiResult<BindSucessBean>> qrbind(@Url String path, @FieldMap Map<String, String> params);

    @GET
    Observable<ApiResult<ServerInfoBean>> getBindConfig(@Url String path, @QueryMap Map<String, String> params);

    @GET
    Observable<ApiResult<DeviceProductBean>> getProductByIdOrCode(@Url String path, @QueryMap Map<String, String> params);

    /**
     * Uses a raw Map, so Gson fills it with its default types; for example, JSON numbers arrive as
     * Double.
     */
    @GET
    Observable<ApiResult<Map>> getProductIdByMac(@Url String path, @QueryMap Map<String, String> params);

    /**
     * Declared as a raw ApiResult, so no data type is bound to the result.
     */
    @FormUrlEncoded
    @POST
    Observable<ApiResult> setBleVersion(@Url String path, @FieldMap Map<String, String> params);
}
