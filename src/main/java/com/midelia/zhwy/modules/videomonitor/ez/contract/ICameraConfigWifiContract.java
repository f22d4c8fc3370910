/*
 * View contract for the camera Wi-Fi configuration screen; it adds nothing to IBaseContract.
 */
package com.midelia.zhwy.modules.videomonitor.ez.contract;

import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;

public interface ICameraConfigWifiContract extends IBaseContract {

}
