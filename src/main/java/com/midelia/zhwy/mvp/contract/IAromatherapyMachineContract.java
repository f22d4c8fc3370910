package com.midelia.zhwy.mvp.contract;

import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;

/**
 * Lets a presenter drive its view: two methods swap between the power-on and power-off layouts,
 * and two switch the device's display mode.
 */
public interface IAromatherapyMachineContract extends IBaseContract {

    /**
     * 显示开机布局
     */
    void showOpenView();

    /**
     * 显示关机布局
     */
    void showCloseView();

    /**
     * 切换设备为轮播模式
     */
    void swichModeLunbo();

    /**
     * 切换设备为单色模式
     */
    void swichModeSingelColor();

}
