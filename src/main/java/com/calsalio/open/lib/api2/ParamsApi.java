/*
 * Calls arbitrary cloud endpoints by path. The caller supplies the path and, for two of the
 * methods, a TreeMap of parameters that is copied into a HetParamsMerge as strings. Every request
 * is flagged as signed, with access token and timestamp. It goes out through the QueryFormApi
 * service: postForm for postWithParams, getQuery for getRaw and getWithParams.
 */
package com.calsalio.open.lib.api2;

import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.data.http.okhttp.util.OkHttpTag;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.open.lib.api.http.QueryFormApi;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import retrofit2.Retrofit;
import rx.Observable;

/**
 * 参数实现类
 * 调用云端接口服务
 *
 */
public class ParamsApi {
    static private ParamsApi instance = null;

    private QueryFormApi service;

    private void initService() {
        OkHttpTag mOkHttpTag = new OkHttpTag(this.getClass().getName());
        Retrofit retrofit = RetrofitManager.getRetrofit(mOkHttpTag);
        service = retrofit.create(QueryFormApi.class);
    }

    public static ParamsApi getInstance() {
        if (instance == null) {
            synchronized (ParamsApi.class) {
                if (instance == null) {
                    instance = new ParamsApi();
                }
            }
        }
        instance.initService();
        return instance;
    }


    /**
     * 调用云端接口（带参数）
     *
     */
    public Observable<ApiResult<Object>> postWithParams(String path, TreeMap params) {
        // The signed URL is the host followed by the path, so a relative path gets its slash.
        path = path.startsWith("/") ? path : "/" + path;

        HetParamsMerge query = new HetParamsMerge();
        // params is a raw TreeMap, so entries come back in key order and are read as Object. Each
        // key and value is turned into text with toString, so a null value throws
        // NullPointerException.
        Set<Map.Entry<Object, Object>> entrys = params.entrySet();
        for (Map.Entry<Object, Object> entry : entrys) {
            query.add(entry.getKey().toString(), entry.getValue().toString());
        }
        query.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true);
        return service.postForm(path, query.getParams()).compose(RxSchedulers.<ApiResult<Object>>io_main());
    }


    /**
     * 调用云端接口（不带参数） getRaw
     *
     */
    public Observable<ApiResult<Object>> getRaw(String path) {
        // Same slash rule as postWithParams: "device/list" becomes "/device/list", while
        // "/device/list" is left alone.
        path = path.startsWith("/") ? path : "/" + path;

        HetParamsMerge query = new HetParamsMerge();
        // With no fields added, getParams is read from a merge that holds only the path and flags.
        query.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true);
        return service.getQuery(path, query.getParams()).compose(RxSchedulers.<ApiResult<Object>>io_main());
    }


    /**
     * 调用云端接口（带参数）
     *
     */
    public Observable<ApiResult<Object>> getWithParams(String path, TreeMap params) {
        path = path.startsWith("/") ? path : "/" + path;

        HetParamsMerge query = new HetParamsMerge();
        Set<Map.Entry<Object, Object>> entrys = params.entrySet();
        for (Map.Entry<Object, Object> entry : entrys) {
            query.add(entry.getKey().toString(), entry.getValue().toString());
        }
        query.setPath(path).isHttps(true).sign(true).accessToken(true).timeStamp(true);
        // Same parameter handling as postWithParams; only the service method differs, getQuery
        // instead of postForm.
        return service.getQuery(path, query.getParams()).compose(RxSchedulers.<ApiResult<Object>>io_main());
    }

}
