package com.calsalio.open.lib.api2;

import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.http.okhttp.util.OkHttpTag;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.basic.data.http.retrofit2.exception.ApiException;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.open.lib.api.http.RawResultApi;
import com.calsalio.open.lib.config.AppConfig;

import rx.Observable;
import rx.functions.Func1;

/**
 * A device's firmware on the device cloud: the version check, the upgrade request, its progress and
 * its confirmation. A successful answer comes as it is; a refused one arrives as an ApiException.
 */
public class DeviceApi2 {
    private static DeviceApi2 instance = null;
    private RawResultApi service;

    private void initService() {
        service = RetrofitManager.getRetrofit(new OkHttpTag(this.getClass().getName())).create(RawResultApi.class);
    }

    public static DeviceApi2 getInstance() {
        if (instance == null) {
            synchronized (DeviceApi2.class) {
                if (instance == null) {
                    instance = new DeviceApi2();
                }
            }
        }
        instance.initService();
        return instance;
    }

    /** Turns a refused answer into an ApiException. */
    private static final Func1<ApiResult, ApiResult> ACCEPTED = new Func1<ApiResult, ApiResult>() {
        @Override
        public ApiResult call(ApiResult result) {
            // A body that parsed to nothing surfaces as PARSE_ERROR, not as a NullPointerException
            // further on.
            if (result == null) {
                throw new ApiException(ApiException.PARSE_ERROR, "empty answer");
            }
            // Any non-zero code becomes an error carrying the server's code and message, so
            // subscribers see it in onError, not onNext.
            if (result.getCode() != 0) {
                throw new ApiException(result.getCode(), result.getMsg());
            }
            return result;
        }
    };

    /**
     * Same rewrite as DeviceApi.path: in "dp" or "50" environments, "/v1/device/upgrade/check"
     * becomes "/v1/app/open/device/upgrade/check".
     */
    private static String path(String path) {
        if (AppConfig.environment.contains("dp") || AppConfig.environment.contains("50")) {
            return "/v1/app/open" + path.substring("/v1".length());
        }
        return path;
    }

    private Observable<ApiResult> post(String path, HetParamsMerge merge) {
        path = path(path);
        // The merge must get the rewritten path before getParams is called, since the parameters
        // are built with it.
        merge.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true);
        // The check runs before the scheduler change, so an ApiException takes the same io_main
        // route as a network error.
        return service.postFormRaw(path, merge.getParams()).map(ACCEPTED).compose(RxSchedulers.<ApiResult>io_main());
    }

    /** The firmware the device runs and, when there is one, the newer firmware it can take. */
    public Observable<ApiResult> fetchDevices(String deviceId) {
        return post("/v1/device/upgrade/check", new HetParamsMerge().add("deviceId", deviceId));
    }

    /** Asks the device to take the firmware version from the given package. */
    public Observable<ApiResult> updateDevice(String deviceId, String version, String packageName) {
        return post("/v1/device/upgrade/confirm", new HetParamsMerge().add("deviceId", deviceId)
                .add("deviceVersionId", version).add("filePath", packageName));
    }

    /** Tells the device cloud that the device now runs the version. */
    public Observable<ApiResult> deleteDevice(String deviceId, String version) {
        return post("/v1/device/upgrade/confirmSuccess", new HetParamsMerge().add("deviceId", deviceId)
                .add("deviceVersionId", version));
    }

    /** How far the device's upgrade to the version has come. */
    public Observable<ApiResult> createDevice(String deviceId, String version) {
        return post("/v1/device/upgrade/getProgress", new HetParamsMerge().add("deviceId", deviceId)
                .add("deviceVersionId", version));
    }
}
