/*
 * Declares a Retrofit GET whose relative path comes whole from the caller, unencoded, with the map
 * as query parameters and the reply read as ApiResult of H5DeviceSdkBean.
 */
package com.calsalio.h5.sdk.api;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.h5.sdk.bean.H5DeviceSdkBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface DeviceSdkApi {

	@GET("{path}")
	Observable<ApiResult<H5DeviceSdkBean>> get(@Path(value = "path", encoded = true) String path,
                                               @QueryMap Map<String, String> paramMap);

}
