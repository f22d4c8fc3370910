/*
 * Single entry point for SDK setup and session state. Initialization, release, login check,
 * logout, H5 configuration and application context all go through the ClifeOpenManager singleton.
 * Server selection is switched separately through static AppConfig calls. Init has to come first,
 * because the other manager calls read what it sets up.
 */
package com.calsalio.open.lib.api;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.calsalio.open.lib.config.AppConfig;
import com.calsalio.open.lib.core.ClifeOpenManager;
import com.calsalio.open.lib.model.ConfigModel;

public class HetSdk {
    private HetSdk() {
    }

    private static HetSdk mInstance;
    /**
     * Holds the simple class name, "HetSdk", for use as a log tag.
     */
    private final String TAG = HetSdk.class.getSimpleName();

    public static HetSdk getInstance() {
        if (mInstance == null) {
            synchronized (HetSdk.class) {
                mInstance = new HetSdk();
            }
        }
        return mInstance;
    }

    /**
     * 初始化
     *
     * @param application
     * @param appKey
     * @param appSecret
     * @param configModel
     */
    public void init(@NonNull Application application, @NonNull String appKey, @NonNull String appSecret, @NonNull ConfigModel configModel) {
        // Passes the application, key pair and configuration straight to the manager's init3; all
        // four parameters are marked NonNull.
        ClifeOpenManager.getInstance().init3(application, appKey, appSecret, configModel);
    }

    /**
     * 销毁
     */
    public void destroy() {
        ClifeOpenManager.getInstance().release();
    }

    /**
     * 授权登录数据
     *
     * @return true表示已授权登录
     */
    public boolean isAuthLogin() {
        // The answer comes from the manager's isLogin2 and is not cached here.
        return ClifeOpenManager.getInstance().isLogin2();
    }


    /**
     * 返回H5UI配置
     *
     * @return
     */
    public String getH5UIconfig() {
        return ClifeOpenManager.getInstance().loadConfiguration();
    }

    public void logout() {
        ClifeOpenManager.getInstance().logout();
    }

    /**
     * 获取Application
     *
     * @return
     */
    public Context getApplication() {
        return ClifeOpenManager.getInstance().getContext();
    }

    /**
     * 使用Clife接口
     */
    public void setClifeUrl() {
        // Calls AppConfig.useClifeUrl to point AppConfig at the Clife server; setOpenUrl switches
        // it back to the open server.
        AppConfig.useClifeUrl();
    }

    /**
     * 使用开放接口
     */
    public void setOpenUrl() {
        AppConfig.useOpenUrl();
    }
}
