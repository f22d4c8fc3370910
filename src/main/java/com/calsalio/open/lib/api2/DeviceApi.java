package com.calsalio.open.lib.api2;

import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.http.okhttp.util.OkHttpTag;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.model.DeviceBean;
import com.calsalio.open.lib.config.AppConfig;
import com.calsalio.open.lib.model.DeviceSubModel;
import com.calsalio.open.lib.model.DeviceTypeModel;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The user's devices and the device catalogue on the device cloud. The list calls give the data of
 * a successful answer; a refused one arrives as an ApiException.
 */
public class DeviceApi {
    private static DeviceApi instance = null;
    private com.calsalio.open.lib.api.http.DeviceApi service;

    private void initService() {
        // The OkHttpTag carries this class's name, tagging its requests.
        service = RetrofitManager.getRetrofit(new OkHttpTag(this.getClass().getName())).create(com.calsalio.open.lib.api.http.DeviceApi.class);
    }

    public static DeviceApi getInstance() {
        if (instance == null) {
            synchronized (DeviceApi.class) {
                if (instance == null) {
                    instance = new DeviceApi();
                }
            }
        }
        instance.initService();
        return instance;
    }

    private static String path(String path) {
        // In environments whose name contains "dp" or "50", "/v1" is swapped for "/v1/app/open",
        // so "/v1/device/getBind" becomes "/v1/app/open/device/getBind". Every path given here
        // must start with "/v1".
        if (AppConfig.environment.contains("dp") || AppConfig.environment.contains("50")) {
            return "/v1/app/open" + path.substring("/v1".length());
        }
        return path;
    }

    private static Map<String, String> params(HetParamsMerge merge, String path) {
        // Callers pass the rewritten path, so the merge gets the same path the request is sent to.
        return merge.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true).getParams();
    }

    /** How many devices the user has, bound and shared. */
    public Observable<ApiResult<Object>> getDeviceInfo() {
        String path = path("/v1/device/getDeviceInfo");
        // Unlike the list calls, this keeps the whole ApiResult and uses io_main, not _io_main.
        return service.postFormObject(path, params(new HetParamsMerge(), path)).compose(RxSchedulers.<ApiResult<Object>>io_main());
    }

    public Observable<List<DeviceTypeModel>> getDeviceTypes() {
        String path = path("/v1/device/type/list");
        return service.getDeviceTypes(path, params(new HetParamsMerge(), path)).compose(RxSchedulers.<List<DeviceTypeModel>>_io_main());
    }

    /** The devices bound to the user; a device id narrows the list to that device. */
    public Observable<List<DeviceBean>> getDeviceBeans(String deviceId) {
        String path = path("/v1/device/getBind");
        HetParamsMerge merge = new HetParamsMerge();
        // Null and "" both leave out the deviceId parameter, so the whole bound list comes back.
        if (deviceId != null && !deviceId.isEmpty()) {
            merge.add("deviceId", deviceId);
        }
        return service.postFormDevices(path, params(merge, path)).compose(RxSchedulers.<List<DeviceBean>>_io_main());
    }

    /** The products of one device type, each with the way it is bound. */
    public Observable<List<DeviceSubModel>> getSubDevices(String deviceTypeId) {
        String path = path("/v1/device/product/listByType");
        HetParamsMerge merge = new HetParamsMerge();
        merge.add("deviceTypeId", deviceTypeId);
        return service.getDeviceSubModels(path, params(merge, path)).compose(RxSchedulers.<List<DeviceSubModel>>_io_main());
    }
}
