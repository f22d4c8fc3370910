/*
 * Declares the model contract that fetches SDK package information for one app sign.
 */
package com.calsalio.h5.sdk.model;

import com.calsalio.basic.base.BaseModel;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.h5.sdk.bean.H5DeviceSdkBean;

import rx.Observable;

public interface SdkModels {

	interface SdkModel extends BaseModel{
		Observable<ApiResult<H5DeviceSdkBean>> fetchInfo(String appSign);
	}
}
