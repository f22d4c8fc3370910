/*
 * Declares a Retrofit GET to any caller-supplied path, inserted without further encoding, with the
 * map sent as query parameters and the reply read as ApiResult of H5DevicePlugBean.
 */
package com.calsalio.h5.sdk.api;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.h5.sdk.bean.H5DevicePlugBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface DevicePlugApi {

	@GET("{path}")
	Observable<ApiResult<H5DevicePlugBean>> get(@Path(value = "path", encoded = true) String path,
                                                @QueryMap Map<String, String> paramMap);

}
