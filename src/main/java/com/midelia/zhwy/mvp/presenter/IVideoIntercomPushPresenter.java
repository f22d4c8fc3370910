/*
 * Drives a stream pusher: initPush sets it up, then startPush sends to the given address.
 */
package com.midelia.zhwy.mvp.presenter;

import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;

public interface IVideoIntercomPushPresenter extends IBaseActivityPresenter {
    /**
     * 初始化阿里推流器
     */
    void initPush();

    /**
     * 开始推流
     */
    void startPush(String liveuri);
}
