/*
 * Presenter contract for the camera Wi-Fi configuration screen; it adds nothing to
 * IBaseActivityPresenter.
 */
package com.midelia.zhwy.modules.videomonitor.ez.presenter;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

public interface ICameraConfigWifiPresenter extends IBaseActivityPresenter {

}
