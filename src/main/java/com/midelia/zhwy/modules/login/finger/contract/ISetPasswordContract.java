/*
 * View contract for a set-password screen: the presenter reads the entered password, sets the
 * title, and starts the next activity with an Intent it prepares.
 */
package com.midelia.zhwy.modules.login.finger.contract;

import android.content.Intent;

import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;

/**
 * 设置密码界面的Contract.
 * 注册，忘记密码...。
 */
public interface ISetPasswordContract extends IBaseContract {
    /**
     * 获取界面上填写的密码.
     *
     * @return 密码
     */
    String getPassword();

    /**
     * 启动注册密码完成activity.
     *
     * @param intent Intent
     */
    void startNextActivity(Intent intent);

    void setTitle(CharSequence title);
}
