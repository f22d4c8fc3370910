/*
 * Forwards client-requested calls to the configured host. A path, a JSON object of string
 * parameters and an HTTP method come in. The path is first checked against AppGlobalHost, then the
 * JSON is parsed into a sorted TreeMap and copied into a HetParamsMerge. The request goes out as a
 * query for GET or as a form post otherwise. request lets the caller choose signing with a flag,
 * while requestSigned always signs. Unlike the other API classes here, the service is built once
 * in the constructor and getInstance does not rebuild it.
 */
package com.calsalio.open.lib.api2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.http.okhttp.util.OkHttpTag;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.open.lib.api.http.MixedQueryApi;

import java.lang.reflect.Type;
import java.util.TreeMap;

import retrofit2.Retrofit;
import rx.Observable;

/**
 * 客户端直接请求接口
 *
 */
public class RequestApi {
    static private RequestApi instance = null;

    private MixedQueryApi service;

    public RequestApi() {
        OkHttpTag mOkHttpTag = new OkHttpTag(this.getClass().getName());
        Retrofit retrofit = RetrofitManager.getRetrofit(mOkHttpTag);
        service = retrofit.create(MixedQueryApi.class);
    }

    public static RequestApi getInstance() {
        if (instance == null) {
            synchronized (RequestApi.class) {
                if (instance == null) {
                    instance = new RequestApi();
                }
            }
        }
        return instance;
    }

    /**
     * Compared case-insensitively, so "get" and "GET" both take the query branch; any other method
     * string is posted as a form.
     */
    private final String defaultMethod = "GET";
    /**
     * signFlag must equal "1", ignoring case, to sign; "0", "true" or any other text leaves the
     * request unsigned.
     */
    private final String signFlagValue = "1";

    /**
     * 根据标志为去请求对应的接口（未知的接口请求）
     *
     */
    public Observable<ApiResult<Object>> request(String path,String params, String method, String signFlag) {
        // The host check comes first, and its failure is returned as an error Observable. The
        // subscriber's onError receives the IllegalArgumentException, and nothing is parsed or
        // sent.
        if (!AppGlobalHost.keepsHost(path)) {
            return Observable.error(new IllegalArgumentException("not on " + AppGlobalHost.getHost() + ": " + path));
        }

        Type type = new TypeToken<TreeMap<String, String>>() {
        }.getType();
        Gson gson = new Gson();
        // Malformed JSON makes Gson throw JsonSyntaxException here, synchronously, rather than
        // through the Observable.
        TreeMap<String,String> paramsMap = gson.fromJson(params, type);

        Observable<ApiResult<Object>> observable;
        if(method.equalsIgnoreCase(defaultMethod)){

            HetParamsMerge query = new HetParamsMerge();
            query.addMap(paramsMap);
            // For example, method "get" with signFlag "0" builds an unsigned query and sends it
            // through getQueryOne.
            query.setPath(path).isHttps(true).sign(signFlag.equalsIgnoreCase(signFlagValue)).accessToken(true).timeStamp(true);
            observable = service.getQueryOne(path, query.getParams()).compose(RxSchedulers.<ApiResult<Object>>io_main());

        }else{

            HetParamsMerge query = new HetParamsMerge();
            query.addMap(paramsMap);
            query.setPath(path).isHttps(true).sign(signFlag.equalsIgnoreCase(signFlagValue)).accessToken(true).timeStamp(true);
            observable = service.postFormOne(path, query.getParams()).compose(RxSchedulers.<ApiResult<Object>>io_main());

        }
        return observable;
    }

    /**
     * 根据标志为去请求对应的接口（带签名的接口请求）
     *
     */
    public Observable<ApiResult<Object>> requestSigned(String path,String params, String method) {
        if (!AppGlobalHost.keepsHost(path)) {
            return Observable.error(new IllegalArgumentException("not on " + AppGlobalHost.getHost() + ": " + path));
        }

        Type type = new TypeToken<TreeMap<String, String>>() {
        }.getType();
        Gson gson = new Gson();
        TreeMap<String,String> paramsMap = gson.fromJson(params, type);

        Observable<ApiResult<Object>> observable;
        // Same branching as request, but sign is fixed to true and the Two service methods are
        // used.
        if(method.equalsIgnoreCase(defaultMethod)){

            HetParamsMerge query = new HetParamsMerge();
            query.addMap(paramsMap);
            query.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true);
            observable = service.getQueryTwo(path, query.getParams()).compose(RxSchedulers.<ApiResult<Object>>io_main());

        }else{

            HetParamsMerge query = new HetParamsMerge();
            query.addMap(paramsMap);
            query.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true);
            observable = service.postFormTwo(path, query.getParams()).compose(RxSchedulers.<ApiResult<Object>>io_main());

        }
        return observable;
    }

}
