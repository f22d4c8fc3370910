/*
 * Sends generic requests through a Retrofit ApiService. A JSON object string becomes a key-sorted
 * TreeMap, and HetParamsMerge adds signing, access-token and timestamp settings to it. The call
 * then goes out as a GET or a form POST. Both request methods first reject paths that
 * AppGlobalHost.keepsHost refuses, returning an error Observable without any network call. request
 * takes signing from an isToken flag and may rewrite the path for the open platform. requestSimple
 * always signs and never rewrites. One lazily created instance is shared through getInstance.
 */
package com.calsalio.h5.sdk.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calsalio.basic.AppNetDelegate;
import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.http.okhttp.util.OkHttpTag;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.h5.sdk.service2.ApiService;

import java.lang.reflect.Type;
import java.util.TreeMap;

import rx.Observable;

public class H5ApiClient {

    private static H5ApiClient instance = null;

    private ApiService api;
    /**
     * Compared case-insensitively with the caller's method; any other value, such as "POST" or
     * "put", is sent as a form POST.
     */
    private final String httpMethod = "GET";
    /**
     * An isToken equal to "1", in any case, turns signing on; every other value turns it off.
     */
    private final String signFlag = "1";

    public H5ApiClient() {
        // The OkHttp client is tagged with this class name, and this one ApiService serves every
        // call from this instance.
        api = RetrofitManager.getRetrofit(new OkHttpTag(getClass().getName())).create(ApiService.class);
    }

    public static H5ApiClient getInstance() {
        // Checked a second time inside the class lock before constructing.
        if (instance == null) {
            synchronized (H5ApiClient.class) {
                if (instance == null) {
                    instance = new H5ApiClient();
                }
            }
        }
        return instance;
    }

    public Observable<ApiResult<Object>> request(String path, String strStr, String httpMethod, String isToken) {
        // An empty error Observable is returned here, so subscribers see the
        // IllegalArgumentException in onError rather than a thrown exception.
        if (!AppGlobalHost.keepsHost(path)) {
            return Observable.error(new IllegalArgumentException("not on " + AppGlobalHost.getHost() + ": " + path));
        }

        if (AppNetDelegate.IS_OPEN_PLATFORM) {
            String host = AppGlobalHost.getHost();
            if ((host.contains("dp") || host.contains("50"))) {
                // Example: "/v1/user/info" becomes "/v1/app/open/user/info"; the rewritten path is
                // also what setPath receives below.
                path = "/v1/app/open" + path.replace("/v1", "");

            }
        }
        // 使用TreeMap,key已经排好序

        Type type = new TypeToken<TreeMap<String, String>>() {
        }.getType();
        // Gson returns null for a null or empty string; otherwise the TreeMap keeps the keys in
        // ascending order.
        TreeMap<String, String> stringStringHashMap = new Gson().fromJson(strStr, type);

        // This compares the httpMethod parameter against the "GET" field. A null method or a null
        // isToken throws a NullPointerException.
        if (httpMethod.equalsIgnoreCase(this.httpMethod)) {
            return api.get(path, new HetParamsMerge()
                    .addMap(stringStringHashMap)
                    .setPath(path)
                    .isHttps(true)
                    .sign(isToken.equalsIgnoreCase(signFlag))
                    .accessToken(true)
                    .timeStamp(true)
                    .getParams())
                    .compose(RxSchedulers.io_main());
        } else {
            return api.postForm(path, new HetParamsMerge()
                    .addMap(stringStringHashMap)
                    .setPath(path)
                    .isHttps(true)
                    .sign(isToken.equalsIgnoreCase(signFlag))
                    .accessToken(true)
                    .timeStamp(true)
                    .getParams())
                    .compose(RxSchedulers.io_main());
        }
    }


    public Observable<ApiResult<Object>> requestSimple(String path, String strStr, String httpMethod) {
        // Same host check as request, but the path is never rewritten for the open platform.
        if (!AppGlobalHost.keepsHost(path)) {
            return Observable.error(new IllegalArgumentException("not on " + AppGlobalHost.getHost() + ": " + path));
        }
        // 使用TreeMap,key已经排好序
        Type type = new TypeToken<TreeMap<String, String>>() {
        }.getType();
        TreeMap<String, String> stringStringHashMap = new Gson().fromJson(strStr, type);

        if (httpMethod.equalsIgnoreCase(this.httpMethod)) {
            // Signing is forced on regardless of any flag, using the signed variants of the
            // service methods.
            return api.getSigned(path, new HetParamsMerge()
                    .addMap(stringStringHashMap)
                    .setPath(path)
                    .isHttps(true)
                    .sign(true)
                    .accessToken(true)
                    .timeStamp(true)
                    .getParams())
                    .compose(RxSchedulers.io_main());
        } else {
            return api.postFormSigned(path, new HetParamsMerge()
                    .addMap(stringStringHashMap)
                    .setPath(path)
                    .isHttps(true)
                    .sign(true)
                    .accessToken(true)
                    .timeStamp(true)
                    .getParams())
                    .compose(RxSchedulers.io_main());
        }
    }


}
