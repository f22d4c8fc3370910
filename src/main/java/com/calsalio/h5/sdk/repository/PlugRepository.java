/*
 * Implements PlugModel with one GET through the DevicePlugApi that BaseRetrofit holds in api. It
 * sends the device, product and current version with the plug app type.
 */
package com.calsalio.h5.sdk.repository;

import com.calsalio.basic.base.BaseRetrofit;
import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.h5.sdk.bean.H5DevicePlugBean;
import com.calsalio.h5.sdk.api.DevicePlugApi;
import com.calsalio.h5.sdk.model.PlugModels;
import com.calsalio.h5.sdk.manager.H5PathConstants;
import com.calsalio.h5.sdk.util.H5Constants;

import rx.Observable;

public class PlugRepository extends BaseRetrofit<DevicePlugApi> implements PlugModels.PlugModel {

    @Override
    public Observable<ApiResult<H5DevicePlugBean>> fetchLatest(String productId, String deviceId, String curVersion) {
        String path = H5PathConstants.H5_GETLATEST_PATH;
        // The same path is both the request URL and setPath's input. The call is unsigned, carries
        // no access token, adds a timestamp and sends appType "5" from APP_TYPE_PLUG.
        return api.get(path,
                new HetParamsMerge()
                        .add("deviceId", deviceId)
                        .add("productId", productId)
                        .add("curVersion", curVersion)
                        .add("appType", H5Constants.APP_TYPE_PLUG)
                        .setPath(path)
                        .isHttps(true)
                        .sign(false)
                        .accessToken(false)
                        .timeStamp(true)
                        .getParams())
                .compose(RxSchedulers.io_main());
    }

}
