/*
 * Camera settings view contract, adding deletdev and changeDevName(String) to IBaseContract.
 */
package com.midelia.zhwy.modules.videomonitor.ez.contract;

import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;

public interface ICameraSettingsContract extends IBaseContract {
  void deletdev();

  void changeDevName(String devName);

}
