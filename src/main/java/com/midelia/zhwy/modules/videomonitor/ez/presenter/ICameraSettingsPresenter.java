/*
 * Presenter contract for camera settings. Both operations take a user id and a device id: one
 * deletes the device, the other changes its alias.
 */
package com.midelia.zhwy.modules.videomonitor.ez.presenter;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

public interface ICameraSettingsPresenter extends IBaseActivityPresenter {
  /***
   *@Description 删除设备
   */
  void deleDev(String userid, String devId);
  /**
   *@Description 修改设备别名名
   */
  void changeDevName(String userid, String devId);


}
