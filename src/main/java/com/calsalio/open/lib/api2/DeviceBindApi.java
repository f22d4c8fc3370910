/*
 * Builds and sends the device-binding request. getInstance hands out one shared DeviceBindApi
 * whose Retrofit service is re-created from RetrofitManager on each call. bindDevice fills a
 * HetParamsMerge with the device fields, sets its path and request flags, then posts the resulting
 * map through that service. The returned Observable is composed with the io_main transformer, so
 * the request goes out only when it is subscribed.
 */
package com.calsalio.open.lib.api2;

import android.text.TextUtils;

import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.http.okhttp.util.OkHttpTag;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.bind.logic.utils.TimeUtils;
import com.calsalio.open.lib.config.AppConfig;
import com.calsalio.open.lib.api.http.RawFormApi;

import retrofit2.Retrofit;
import rx.Observable;

/**
 * 设备绑定等
 *
 */
public class DeviceBindApi {
    static private DeviceBindApi instance = null;

    private RawFormApi service;

    private void initService() {
        OkHttpTag mOkHttpTag = new OkHttpTag(this.getClass().getName());
        Retrofit retrofit = RetrofitManager.getRetrofit(mOkHttpTag);
        service = retrofit.create(RawFormApi.class);
    }

    public static DeviceBindApi getInstance() {
        if (instance == null) {
            synchronized (DeviceBindApi.class) {
                if (instance == null) {
                    instance = new DeviceBindApi();
                }
            }
        }
        // Runs on every call, not just the first, so the service field is replaced each time
        // getInstance is used.
        instance.initService();
        return instance;
    }

    /**
     * 绑定设备
     *
     */
    public Observable<ApiResult<Object>> bindDevice(String mac, String imei, int productId) {

        String path = "/v1/device/bind";
        // When the configured host URL contains "dp" or "50", the /v1/app/open variant of the path
        // is used instead.
        if(AppConfig.hostUrl.contains("dp")||AppConfig.hostUrl.contains("50")) {
            path = "/v1/app/open/device/bind";
        }
        HetParamsMerge query = new HetParamsMerge();

        // An empty mac or imei is left out of the request entirely, while productId is always sent
        // as text, e.g. 42 becomes "42".
        if(!TextUtils.isEmpty(mac)){
            query.add("mac", mac);
        }
        if(!TextUtils.isEmpty(imei)){
            query.add("imei", imei);
        }
        query.add("productId", String.valueOf(productId));
        query.add("timeZone", String.valueOf(TimeUtils.getTimeZone()));
        query.add("version", "1.1");

        query.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true);
        // Sent as a form POST; the result data is not read into a model.
        return service.postFormRaw(path, query.getParams()).compose(RxSchedulers.<ApiResult<Object>>io_main());
    }

}
