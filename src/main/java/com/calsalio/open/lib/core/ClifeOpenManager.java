/*
 * Process-wide SDK entry point: a lazily created singleton that init3 sets up with the
 * application, app credentials and a ConfigModel, wiring HTTP timeouts, logging, optional H5 and
 * MQTT support and an app Java bridge. The context stored by init3 is what getContext returns to
 * callers such as TimeDiffStore, so init3 must run first. setEnvironment later switches the API
 * host and bind host type, and release and logout tear down push and login state.
 */
package com.calsalio.open.lib.core;

import android.app.Application;
import android.content.Context;

import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.base.RxManage;
import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.data.http.okhttp.OkHttpManager;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.bind.logic.HeTBindApi;
import com.calsalio.log.Logc;
import com.calsalio.mqtt.sdk.manager.HetMqttManager;
import com.calsalio.open.lib.auth.AuthLoginManager;
import com.calsalio.open.lib.config.AppConfig;
import com.calsalio.open.lib.api.facade.H5SdkHelper;
import com.calsalio.open.lib.api.facade.download.DownloadApkManager;
import com.calsalio.open.lib.auth.HetAuthMess;
import com.calsalio.open.lib.manager.adapter.ClifeFiveAdpter;
import com.calsalio.open.lib.manager.h5.AppJavaBridgeManager;
import com.calsalio.open.lib.model.ConfigModel;

public class ClifeOpenManager {

    public static final String PACKAGE_NAME = "com.calsalio.household.common";
    private ConfigModel config;
    private Context context;

    private static ClifeOpenManager instance;

    private ClifeOpenManager() {
    }

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists, and the
     * inner one stops two threads that both saw null from each creating a manager.
     */
    public static ClifeOpenManager getInstance() {
        if (instance == null) {
            synchronized (ClifeOpenManager.class) {
                if (instance == null) {
                    instance = new ClifeOpenManager();
                }
            }
        }
        return instance;
    }


    /**
     * context and config are stored first because getContext and release read them later; a null
     * config throws at the isLog call.
     */
    public void init3(Application application, String appId, String appKey, ConfigModel config) {
        context = application.getApplicationContext();
        this.config = config;
        AppDelegate.init(application);
        HeTBindApi.getInstance().init();
        HetAuthMess.getInstance().setAppId(appId);
        HetAuthMess.getInstance().setAppKey(appKey);

        // 10000L is 10 seconds, applied alike to connect, read and write.
        OkHttpManager.setConnectTimeout(10000L);
        OkHttpManager.setReadTimeout(10000L);
        OkHttpManager.setWriteTimeout(10000L);
        AppDelegate.setAppId(appId);
        AppDelegate.setAppSecret(appKey);
        AppDelegate.initActiveAndroid();
        AppDelegate.isOpenPlatform(true);

        if (config.isLog()) {
            Logc.DEBUG = true;
        } else {
            Logc.DEBUG = false;
        }
        if (config.isSupportH5Plug()) {
            H5SdkHelper.initH5Sdk(context, PACKAGE_NAME);
        }
        saveConfiguration(config.getHost());
        saveConfiguration(config.getH5UIconfig());
        DownloadApkManager.init();
        if (config.isSupportDevicePush()) {
            //初始化mqtt
            HetMqttManager.getInstances().init(context);
        }
        AppDelegate.getStrategy("ClifeOpenAppChannel");
        //添加app java bridge
        try {
            // A failure to register the bridge is printed and ignored, so init3 still returns
            // normally.
            AppJavaBridgeManager.getAppJavaBridgeManager().registerAppBridge(ClifeFiveAdpter.class, context, 2132);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveConfiguration(String configuration) {
        SharePreferencesUtil.putString(AppDelegate.getAppContext(), "configurationFiles", configuration);
    }

    public String loadConfiguration() {
        return SharePreferencesUtil.getString(AppDelegate.getAppContext(), "configurationFiles");
    }

    /**
     * Codes 1 to 5 each pick a host and a bind host type: 1 gives type 0, 2 gives type 1, 3 and 4
     * both give type 2, and 5 gives type 3. Any other code leaves AppConfig.host as it was, yet
     * that value is still pushed to AppDelegate below.
     */
    public void setEnvironment(int environment) {
        if (environment == 3) {
            AppConfig.host = "https://203.0.113.50";
            HeTBindApi.getInstance().setHostType(2);
        } else if (environment == 2) {
            AppConfig.host = "https://pre.open.api.vendor.example";
            HeTBindApi.getInstance().setHostType(1);
        } else if (environment == 1) {
            AppConfig.host = "https://open.api.vendor.example";
            HeTBindApi.getInstance().setHostType(0);
        } else if (environment == 4) {
            AppConfig.host = "https://dp.vendor.example";
            HeTBindApi.getInstance().setHostType(2);
        } else if (environment == 5) {
            AppConfig.host = "https://eu.open.vendor.example";
            HeTBindApi.getInstance().setHostType(3);
        }
        AppDelegate.setHost(AppConfig.host);
        // Retrofit is rebuilt with the host read back from AppGlobalHost only when a builder
        // already exists.
        if (RetrofitManager.getBuilder() != null) {
            RetrofitManager.getBuilder().baseUrl(AppGlobalHost.getHost()).build();
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * config stays null until init3 runs, so calling release before init does nothing; MQTT is
     * destroyed only when device push was enabled, matching its setup in init3.
     */
    public void release() {
        if (config != null) {
            if (config.isSupportDevicePush()) {
                //退出mqtt
                HetMqttManager.getInstances().destroy();
            }
        }
    }

    public boolean isLogin2() {
        return TokenManager.getInstance().isLogin();
    }

    /**
     * Does nothing when no one is logged in; otherwise it clears the token and the stored login
     * model, then posts a logout_success event through RxManage.
     */
    public void logout() {
        if (isLogin2()) {
            TokenManager.getInstance().clearAuth();
            AuthLoginManager.getInstance().clearLoginModel();
            RxManage.getInstance().post("logout_success", "");
        }
    }
}
