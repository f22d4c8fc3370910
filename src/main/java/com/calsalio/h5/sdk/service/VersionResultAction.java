/*
 * RxJava success callback that keeps the service and the app sign it queried, and passes each
 * emitted result, cast to ApiResult, together with that sign to onVersionResult.
 */
package com.calsalio.h5.sdk.service;

import com.calsalio.basic.model.ApiResult;

import rx.functions.Action1;

final class VersionResultAction implements Action1 { private final H5SdkIntentService service;
    private final String appSign;

    private VersionResultAction(H5SdkIntentService service, String appSign) {
        this.service = service;
        this.appSign = appSign;

    }

    public static Action1 create(H5SdkIntentService service, String appSign) {
        return new VersionResultAction(service,appSign);
    }

    @Override
    public void call(Object object) {
        this.service.onVersionResult(appSign,(ApiResult)object);
    }


}
