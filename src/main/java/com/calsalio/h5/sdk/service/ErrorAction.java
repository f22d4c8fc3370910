/*
 * RxJava error callback that passes each emitted Throwable to the bound service's logError;
 * instances are made only through create.
 */
package com.calsalio.h5.sdk.service;

import rx.functions.Action1;

final class ErrorAction implements Action1 {
    private final H5SdkIntentService service;

    private ErrorAction(H5SdkIntentService service) {
        this.service = service;
    }

    public static Action1 create(H5SdkIntentService service) {
        return new ErrorAction(service);
    }

    @Override
    public void call(Object object) {
        this.service.logError((Throwable) object);
    }
}
