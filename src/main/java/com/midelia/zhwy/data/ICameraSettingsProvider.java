/*
 * Two device-settings calls, renaming a device and removing it from a user; each takes a request
 * object and emits only a ReturnValue status.
 */
package com.midelia.zhwy.data;

import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.data.ro.RemoveUserDeviceRo;
import com.midelia.zhwy.data.ro.UpdateDeviceNameRo;

import rx.Observable;

public interface ICameraSettingsProvider {

    Observable<ReturnValue> updateDeviceName(UpdateDeviceNameRo vo);

    Observable<ReturnValue> removeUserDevice(RemoveUserDeviceRo ro);
}
