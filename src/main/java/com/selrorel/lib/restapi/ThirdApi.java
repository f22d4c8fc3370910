/*
 * Declares two GET calls under /api/third/het, each returning a DataValue that holds a String.
 */
package com.selrorel.lib.restapi;

import com.selrorel.lib.restapi.vo.core.DataValue;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit leaves out null arguments, so a null parm omits that query key.
 */
public interface ThirdApi {

    /**
     * 获取随机数
     *
     * @param code
     * @param appId
     * @param appSecret
     */
    @GET("/api/third/het/getRandomCode")
    Observable<DataValue<String>> getRandomCode(@Query("code") String code, @Query("appId") String appId, @Query("appSecret") String appSecret);


    /**
     * 调用指定服务，get请求
     *
     * @param url
     * @param parm
     */
    @GET("/api/third/het/invoke")
    Observable<DataValue<String>> invoke(@Query("url") String url, @Query("parm") String parm);



}
