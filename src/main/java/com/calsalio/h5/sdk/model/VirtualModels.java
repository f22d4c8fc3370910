/*
 * Declares the model contract that fetches virtual-device package information for one app sign.
 */
package com.calsalio.h5.sdk.model;

import com.calsalio.basic.base.BaseModel;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.h5.sdk.bean.H5VirtualBean;

import rx.Observable;

public interface VirtualModels {

	interface VirtualModel extends BaseModel{
		Observable<ApiResult<H5VirtualBean>> fetchInfo(String appSign);
	}
}
