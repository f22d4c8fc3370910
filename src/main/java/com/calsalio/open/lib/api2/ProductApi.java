/*
 * Requests product information from the server through a singleton holding a ServerInfoRequestApi
 * service. getProduct adds the optional productId and switches to the /v1/app/open variant when
 * AppConfig.environment contains "dp" or "50". It then builds the parameter map and posts it to
 * that path, returning a String result.
 */
package com.calsalio.open.lib.api2;

import android.text.TextUtils;

import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.http.okhttp.util.OkHttpTag;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.open.lib.api.http.ServerInfoRequestApi;
import com.calsalio.open.lib.config.AppConfig;

import java.util.Map;

import rx.Observable;

public class ProductApi {
    private static ProductApi instance = null;
    private ServerInfoRequestApi service;

    /**
     * Initializes the service.
     */
    private void initService() {
        service = RetrofitManager.getRetrofit(new OkHttpTag(this.getClass().getName())).create(ServerInfoRequestApi.class);
    }


    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static ProductApi getInstance() {
        if (instance == null) {
            synchronized (ProductApi.class) {
                instance = new ProductApi();
            }
        }
        // Runs on every call, so each getInstance rebuilds the service.
        instance.initService();
        return instance;
    }

    /**
     * Queries the product info for the SDK.
     *
     * @param productId the product id, may be empty
     * @return the observable
     */
    public Observable<ApiResult<String>> getProduct(String productId) {
        String path = "/v1/product/getProductFromSdk";
        HetParamsMerge merge = new HetParamsMerge();
        // TextUtils.isEmpty treats null and "" alike, so in either case the request goes out with
        // no productId field.
        if (!TextUtils.isEmpty(productId)) {
            merge.add("productId", productId);
        }
        if (AppConfig.environment.contains("dp") || AppConfig.environment.contains("50")) {
            path = "/v1/app/open/product/getProductFromSdk";
        }

        // This request passes sign(false), where the request builders in the other API classes
        // pass sign(true). The merge is configured first and the map is read afterward.
        merge.setPath(path).isHttps(true).sign(false).accessToken(true).timeStamp(true);
        Map<String, String> params = merge.getParams();
        return service.postStringForm(path, params).compose(RxSchedulers.<ApiResult<String>>io_main());
    }
}
