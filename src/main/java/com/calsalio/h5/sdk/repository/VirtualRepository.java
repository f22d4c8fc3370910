/*
 * Implements VirtualModel with one GET through the VirtualApi held in BaseRetrofit's api field.
 * The request is keyed by the app sign.
 */
package com.calsalio.h5.sdk.repository;

import com.calsalio.basic.base.BaseRetrofit;
import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.h5.sdk.bean.H5VirtualBean;
import com.calsalio.h5.sdk.api.VirtualApi;
import com.calsalio.h5.sdk.model.VirtualModels;
import com.calsalio.h5.sdk.manager.H5PathConstants;
import com.calsalio.h5.sdk.util.H5Constants;

import rx.Observable;

public class VirtualRepository extends BaseRetrofit<VirtualApi> implements VirtualModels.VirtualModel {

	@Override
	public Observable<ApiResult<H5VirtualBean>> fetchInfo(String appSign) {
		String path = H5PathConstants.H5_GET_PATH;
		// Same endpoint and flags as SdkRepository's call; only appType differs, sending
		// APP_TYPE_PLUG ("5") instead of "6".
		return api.get(path,
				new HetParamsMerge()
						.add("appSign", appSign)
						.add("appType", H5Constants.APP_TYPE_PLUG)
						.setPath(path)
						.isHttps(true)
						.sign(false)
						.accessToken(false)
						.timeStamp(true)
						.getParams())
				.compose(RxSchedulers.io_main());
	}

}
