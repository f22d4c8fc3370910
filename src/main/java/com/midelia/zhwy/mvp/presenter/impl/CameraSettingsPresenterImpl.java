/*
 * Presenter for camera settings that turns view requests into provider calls: renaming a device
 * and removing it from a family. Each method builds a request object, subscribes to the provider's
 * result and reports to the view contract. The view's data changes only when the response succeeds
 * and its code equals DataValue.SUCCESS; otherwise it only gets a toast.
 */
package com.midelia.zhwy.mvp.presenter.impl;

import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.data.ICameraSettingsProvider;
import com.midelia.zhwy.data.ro.RemoveUserDeviceRo;
import com.midelia.zhwy.data.ro.UpdateDeviceNameRo;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.videomonitor.ez.contract.ICameraSettingsContract;
import com.midelia.zhwy.modules.videomonitor.ez.presenter.ICameraSettingsPresenter;

import rx.functions.Action1;

public class CameraSettingsPresenterImpl extends BasePresenterImpl implements ICameraSettingsPresenter {

    private ICameraSettingsProvider mProvider;
    private ICameraSettingsContract mContract;

    public CameraSettingsPresenterImpl(ICameraSettingsProvider provider, ICameraSettingsContract contract) {
        mProvider = provider;
        mContract = contract;
    }

    @Override
    public void changeDevName(String globalId, final String deviceName) {
        UpdateDeviceNameRo updateDeviceNameRo = new UpdateDeviceNameRo();
        updateDeviceNameRo.setDeviceName(deviceName);
        updateDeviceNameRo.setGlobalId(globalId);
        mProvider.updateDeviceName(updateDeviceNameRo).subscribe(new Action1<ReturnValue>() {
            @Override
            public void call(ReturnValue stringReturnValue) {
                if (stringReturnValue.isSuccess() && DataValue.SUCCESS.equals(stringReturnValue.getCode())){
                    mContract.changeDevName(deviceName);
                    mContract.showToast("修改成功！");
                }else{
                    mContract.showToast("修改失败！");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mContract.showToast("修改失败！");
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void deleDev(String deviceGlobalId, String familyId) {
        RemoveUserDeviceRo ro = new RemoveUserDeviceRo();
        ro.setDeviceGlobalId(deviceGlobalId);
        ro.setFamilyId(familyId);
        mProvider.removeUserDevice(ro).subscribe(new Action1<ReturnValue>() {
            @Override
            public void call(ReturnValue stringReturnValue) {
                if (stringReturnValue.isSuccess() && DataValue.SUCCESS.equals(stringReturnValue.getCode())){
                    mContract.deletdev();
                    mContract.showToast("删除成功！");
                }else{
                    mContract.showToast("删除失败！");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mContract.showToast("删除失败！");
                throwable.printStackTrace();
            }
        });
    }
}
