/*
 * Declares the model contract for fetching the latest plug package information for a product,
 * device and current version.
 */
package com.calsalio.h5.sdk.model;

import com.calsalio.basic.base.BaseModel;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.h5.sdk.bean.H5DevicePlugBean;

import rx.Observable;

public interface PlugModels {

	interface PlugModel extends BaseModel{
		Observable<ApiResult<H5DevicePlugBean>> fetchLatest(String productId, String deviceId,String curVersion);
	}
}
