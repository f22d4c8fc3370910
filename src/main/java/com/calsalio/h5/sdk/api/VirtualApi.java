/*
 * Declares a Retrofit GET to a caller-supplied, already encoded path with query parameters,
 * reading the reply as ApiResult of H5VirtualBean.
 */
package com.calsalio.h5.sdk.api;

import com.calsalio.basic.model.ApiResult;
import com.calsalio.h5.sdk.bean.H5VirtualBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface VirtualApi {

	@GET("{path}")
	Observable<ApiResult<H5VirtualBean>> get(@Path(value = "path", encoded = true) String path,
                                             @QueryMap Map<String, String> paramMap);


}
