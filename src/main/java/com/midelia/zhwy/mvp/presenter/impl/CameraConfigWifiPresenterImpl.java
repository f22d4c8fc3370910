/*
 * Presenter for camera Wi-Fi configuration that only keeps the provider and view contract passed
 * to its constructor. It declares no methods of its own and makes no calls.
 */
package com.midelia.zhwy.mvp.presenter.impl;

import com.midelia.zhwy.data.ICameraConfigWifiProvider;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.videomonitor.ez.contract.ICameraConfigWifiContract;
import com.midelia.zhwy.modules.videomonitor.ez.presenter.ICameraConfigWifiPresenter;

public class CameraConfigWifiPresenterImpl extends BasePresenterImpl implements ICameraConfigWifiPresenter {

    private ICameraConfigWifiProvider mProvider;
    private ICameraConfigWifiContract mContract;

    public CameraConfigWifiPresenterImpl(ICameraConfigWifiProvider provider, ICameraConfigWifiContract contract) {
        mContract = contract;
        mProvider = provider;
    }
}
