package com.midelia.zhwy.modules.login.finger.contract;

import android.content.Intent;

import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;

/**
 * 后台获取验证码界面的Contract.
 * 注册，忘记密码...。
 */
public interface IGetVerityCodeContract extends IBaseContract {
    /**
     * 设置手机号.
     *
     * @param phone 手机号
     */
    void setMobile(String phone);

    /**
     * 设置验证码.
     *
     * @param verity 验证码
     */
    void setVerity(String verity);

    /**
     * 获取验证码.
     *
     * @return 验证码
     */
    String getGetVeriyCode();

    /**
     * 手机号.
     *
     * @return 手机号
     */
    String getMobile();

    /**
     * 获取验证码按钮的显示.
     *
     * @param text 按钮文字
     */
    void setButtonText(String text);

    /**
     * 启动注册密码界面.
     *
     * @param intent Intent
     */
    void startNextActivity(Intent intent);

    /**
     * 启动验证码的计时.
     */
    void timeCountStart();

    /**
     * Lets the presenter pick the screen title, so one verification-code view can serve
     * registration, forgotten password and login.
     */
    void setTitle(CharSequence title);
}
