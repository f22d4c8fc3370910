/*
 * Shared stateless instance that receives the RxPermissions result of the location request and
 * passes it, cast to Boolean, to BleControlManager.onLocationPermissionResult.
 */
package com.calsalio.open.sdk.sleepble.ble;

import rx.functions.Action1;

final class LocationPermissionCallback implements Action1 {

    private static final LocationPermissionCallback INSTANCE = new LocationPermissionCallback();

    private LocationPermissionCallback() {

    }

    public static Action1 getInstance(){  return INSTANCE; }

    @Override
    public void call(Object aBoolean) {
        BleControlManager.onLocationPermissionResult((Boolean) aBoolean);
    }
}
