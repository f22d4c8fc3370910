/*
 * Public entry point for the H5 SDK, reached through a lazily created single instance. inith5Sdk
 * needs to run first. It starts the X5 web engine and stores the app sign that H5PlugManager later
 * reads to restart the common-resource service. It then launches H5SdkIntentService. The remaining
 * methods hand plugin lookup, virtual-device pages and WebView cache settings to the other
 * managers.
 */
package com.calsalio.h5.sdk.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calsalio.basic.model.DeviceBean;
import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.h5.sdk.service.H5SdkIntentService;
import com.calsalio.log.Logc;
import com.tencent.smtt.sdk.QbSdk;

/**
 * 接出开放api接口
 */
public class HetH5SdkManager {
    /**
     * Prefix shared by the TAG fields of this package's classes, such as AppJavaScriptsBridge and
     * H5PlugManager.
     */
    public static String COMMON_TAG = "heth5sdk";
    private final String TAG = COMMON_TAG + HetH5SdkManager.class.getSimpleName();
    private static HetH5SdkManager instance = null;

    private HetH5SdkManager() {

    }

    /**
     * 获取HetH5SdkManager实例
     *
     * @return HetH5SdkManager
     */
    public static HetH5SdkManager getInstance() {
        // The outer test skips the lock once an instance exists. The inner test inside the lock
        // keeps two racing callers from each creating one.
        if (instance == null) {
            synchronized (HetH5SdkManager.class) {
                if (instance == null) {
                    instance = new HetH5SdkManager();
                }
            }
        }
        return instance;
    }

    private void initX5(Context mContext) {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                Logc.d("app", " onViewInitFinished is " + b);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        // Uses the application context, so engine setup does not keep the context passed in as
        // mContext. The callback only logs whether view initialisation finished.
        QbSdk.initX5Environment(mContext.getApplicationContext(), cb);
    }

    /**
     * 初始化H5的SDK
     *
     * @param appSign app的标记
     */
    public void inith5Sdk(Context context, String appSign) {
        // X5 initialisation runs before the sign check, so it happens even when an empty appSign
        // makes the method throw IllegalArgumentException.
        initX5(context);//x5内核初始化
        if (TextUtils.isEmpty(appSign)) {
            Logc.e(TAG, "appSign null");
            throw new IllegalArgumentException("appSign is null");
        }
        // Stored so that judgeH5CommonExist can later restart the service with the same sign when
        // the common directory is missing.
        SharePreferencesUtil.putString(context, "CURRENT_APP_SIGN", appSign);
        Intent intent = new Intent();
        intent.setClass(context, H5SdkIntentService.class);
        intent.putExtra("APP_SIGN", appSign);
        context.startService(intent);
    }

    /**
     * 获取设备的h5插件
     */
    public void getH5Plug(Context context, DeviceBean devicebean) {
        H5PlugManager.checkH5plug(context, devicebean);
    }

    /**
     * 获取虚拟设备插件
     *
     * @param context   上下文对象
     * @param pageId    虚拟设备Id
     * @param isEnforce ture为强制升级，否则不是强制升级
     */
    public void getVirtualH5(Context context, String pageId, boolean isEnforce) {
        H5VirtualManager.checkH5Virtual(context, pageId, isEnforce);
    }

    /**
     * 是否开启h5缓存
     *
     * @param isCache true开启h5缓存，否则关闭
     */
    public void setWebviewCache(boolean isCache) {
        WebviewCacheManager.getInstance().setCache(isCache);
    }

    /**
     * 清除webview缓存
     */
    public void clearCache(Context context) {
        WebviewCacheManager.getInstance().clearWebViewCache(context);
    }

}
