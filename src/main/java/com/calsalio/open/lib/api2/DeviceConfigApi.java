/*
 * Sends device configuration and device data requests through a lazily created singleton that
 * holds one ObjectPostApi service. Each method adds its form fields to a HetParamsMerge and
 * selects the /v1/app/open/device variant of its path when AppConfig.environment contains "dp" or
 * "50". It then builds the parameter map from that path and posts it to the same path through the
 * service. getInstance must be called first, and it rebuilds the service on each call. Every
 * result is an Observable of ApiResult<Object>, so callers receive the response data untyped.
 */
package com.calsalio.open.lib.api2;

import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.http.okhttp.util.OkHttpTag;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.open.lib.api.http.ObjectPostApi;
import com.calsalio.open.lib.config.AppConfig;

import java.util.Map;

import rx.Observable;

public class DeviceConfigApi {

    private static DeviceConfigApi instance = null;
    private ObjectPostApi service;

    /**
     * Initializes the service.
     */
    private void initService() {
        // The OkHttpTag passed to RetrofitManager is made from the runtime class name.
        service = RetrofitManager.getRetrofit(new OkHttpTag(this.getClass().getName())).create(ObjectPostApi.class);
    }


    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static DeviceConfigApi getInstance() {
        if (instance == null) {
            synchronized (DeviceConfigApi.class) {
                if (instance == null) {
                    instance = new DeviceConfigApi();
                }
            }
        }
        // Rebuilds the service on every call, outside the lock, so the returned object always
        // holds a service made during this call.
        instance.initService();
        return instance;
    }

    /**
     * 设备配置接口
     *
     * @param clientId 设备id
     * @param json     配置信息
     * @return the observable
     */
    public Observable<ApiResult<Object>> setConfig(String clientId, String json) {
        HetParamsMerge merge = new HetParamsMerge();
        merge.add("deviceId", clientId);
        merge.add("json", json);
        // source is fixed at "4" in both setConfig and sendConfigData.
        merge.add("source", "4");
        String path = "/v1/device/config/set";
        // For example, an environment containing "50" switches this call to
        // /v1/app/open/device/config/set.
        if (AppConfig.environment.contains("dp") || AppConfig.environment.contains("50")) {
            path = "/v1/app/open/device/config/set";
        }
        // The path is passed both to setPath and to postFormFour, so both must come from the same
        // chosen value.
        Map<String, String> configSet = merge.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true).getParams();
        return service.postFormFour(path, configSet).compose(RxSchedulers.<ApiResult<Object>>io_main());
    }

    /**
     * 下发配置接口
     */
    public Observable<ApiResult<Object>> sendConfigData(String clientId, String json, int isSentDown) {
        HetParamsMerge merge = new HetParamsMerge();
        merge.add("deviceId", clientId);
        merge.add("json", json);
        merge.add("source", "4");
        // The int is turned into its decimal string, so isSentDown 1 is sent as "1".
        merge.add("isSentDown", isSentDown + "");
        String path = "/v1/device/config/configurationData";
        if (AppConfig.environment.contains("dp") || AppConfig.environment.contains("50")) {
            path = "/v1/app/open/device/config/configurationData";
        }
        Map<String, String> sendConfigData = merge.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true).getParams();
        // Shares postFormFour with setConfig; the two calls reach different endpoints only through
        // the path argument.
        return service.postFormFour(path, sendConfigData).compose(RxSchedulers.<ApiResult<Object>>io_main());
    }

    /**
     * 查询设备配置接口
     *
     * @param clientId 设备id
     * @return the observable
     */
    public Observable<ApiResult<Object>> getConfig(String clientId) {
        HetParamsMerge merge = new HetParamsMerge();
        // getConfig, getDeviceData and getErrorData each send only deviceId. They differ in path
        // and in service method: postFormTwo, postFormOne and postFormThree respectively.
        merge.add("deviceId", clientId);
        String path = "/v1/device/config/get";
        if (AppConfig.environment.contains("dp") || AppConfig.environment.contains("50")) {
            path = "/v1/app/open/device/config/get";
        }
        Map<String, String> testConfigGet = merge.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true).getParams();
        return service.postFormTwo(path, testConfigGet).compose(RxSchedulers.<ApiResult<Object>>io_main());
    }


    /**
     * 设备数据获取接口
     *
     * @param clientId the device id
     * @return the observable
     */
    public Observable<ApiResult<Object>> getDeviceData(String clientId) {
        HetParamsMerge merge = new HetParamsMerge();
        merge.add("deviceId", clientId);
        String path = "/v1/device/data/get";
        if (AppConfig.environment.contains("dp") || AppConfig.environment.contains("50")) {
            path = "/v1/app/open/device/data/get";
        }
        Map<String, String> testDeviceDataGet = merge.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true).getParams();
        return service.postFormOne(path, testDeviceDataGet).compose(RxSchedulers.<ApiResult<Object>>io_main());
    }


    /**
     * 获取设备故障
     *
     * @param clientId the device id
     * @return the observable
     */
    public Observable<ApiResult<Object>> getErrorData(String clientId) {
        HetParamsMerge merge = new HetParamsMerge();
        merge.add("deviceId", clientId);
        String path = "/v1/device/data/getErrorData";
        if (AppConfig.environment.contains("dp") || AppConfig.environment.contains("50")) {
            path = "/v1/app/open/device/data/getErrorData";
        }
        Map<String, String> errorDataParam = merge.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true).getParams();

        return service.postFormThree(path, errorDataParam).compose(RxSchedulers.<ApiResult<Object>>io_main());
    }


}
