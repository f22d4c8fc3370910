/*
 * Implements SdkModel with one GET through the DeviceSdkApi held in BaseRetrofit's api field. The
 * request is keyed by the app sign.
 */
package com.calsalio.h5.sdk.repository;

import com.calsalio.basic.base.BaseRetrofit;
import com.calsalio.basic.base.helper.RxSchedulers;
import com.calsalio.basic.data.api.token.HetParamsMerge;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.h5.sdk.bean.H5DeviceSdkBean;
import com.calsalio.h5.sdk.api.DeviceSdkApi;
import com.calsalio.h5.sdk.model.SdkModels;
import com.calsalio.h5.sdk.manager.H5PathConstants;
import com.calsalio.h5.sdk.util.H5Constants;

import rx.Observable;

public class SdkRepository extends BaseRetrofit<DeviceSdkApi> implements SdkModels.SdkModel {

	@Override
	public Observable<ApiResult<H5DeviceSdkBean>> fetchInfo(String appSign) {
		String path = H5PathConstants.H5_GET_PATH;
		// The call is unsigned, with no access token but with a timestamp, and its appType is
		// APP_TYPE_SDK, "6".
		return api.get(path,
				new HetParamsMerge()
						.add("appSign", appSign)
						.add("appType", H5Constants.APP_TYPE_SDK)
						.setPath(path)
						.isHttps(true)
						.sign(false)
						.accessToken(false)
						.timeStamp(true)
						.getParams())
				.compose(RxSchedulers.io_main());
	}

}
