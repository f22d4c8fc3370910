/*
 * Static entry point that wires up an app's shared services: it stores the Application, builds the
 * OkHttp/Retrofit stack, initializes Fresco, opens an ACache and fetches network time for
 * TokenManager on a background thread. Every other method reads the static app or appAcache, so
 * init or initHttp must run first. Host methods write AppGlobalHost and record the chosen
 * environment ("test", "pre" or "release") in the cache under "switchNet". The isXxxHost checks
 * read that record back, and the switchNet overloads hand host choice to NetWorkSwitchActivity.
 */
package com.calsalio.basic;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.calsalio.basic.base.NetWorkSwitchActivity;
import com.calsalio.basic.base.helper.INetWorkChangeCallback;
import com.calsalio.basic.base.helper.INetWorkChangeListener;
import com.calsalio.basic.base.helper.InternetManaeger;
import com.calsalio.basic.constact.AppConstant;
import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.data.api.token.UserLoginStatusManager;
import com.calsalio.basic.data.api.utils.Api;
import com.calsalio.basic.data.http.okhttp.OkHttpManager;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.model.StrategyBean;
import com.calsalio.basic.utils.ACache;
import com.calsalio.basic.utils.DateTimeUtils;
import com.calsalio.basic.utils.ImagePipelineConfigUtils;
import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.log.Logc;

import java.util.HashSet;
import java.util.Set;

import rx.functions.Action1;

/**
 * SDK代理类
 */
public class AppDelegate {
    /**
     * Set only by init and initHttp. Until one of them runs, getAppContext returns null and every
     * delegate call that passes app receives null.
     */
    private static Application app = null;
    /**
     * Disk cache that holds the chosen environment under key "switchNet". It is created lazily in
     * init, initHttp and switchNet1. While it is null, savaHostType does nothing and the isXxxHost
     * cache fallbacks are skipped.
     */
    private static ACache appAcache = null;

    /**
     * ActiveAndroid框架包含的类集合
     */
    private static Set<Class> activeAndroidModelClasses = new HashSet<Class>();


    /**
     * 初始化接口SDK
     */
    public static void init(Application application) {
        // Must be assigned before initFacebook and getAppContext below, because both read app.
        AppDelegate.app = application;
        // Unlike initHttp, this path calls initOkHttps rather than initOkHttp, and it also starts
        // the network listener.
        AppNetDelegate.initOkHttps(application);//初始化Retrofit
        initFacebook();
        // The null check keeps an existing cache if init or initHttp is called more than once.
        if (appAcache == null) {
            appAcache = ACache.get(getAppContext());
        }
        // The network time is fetched on a separate thread and stored when that thread finishes,
        // so TokenManager's timestamp may still be unset when init returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Long date = DateTimeUtils.getNetTime();
                TokenManager.getInstance().setTimestamp(date);
            }
        }).start();
        // Only init starts this listener; onTerminate releases it.
        InternetManaeger.getInstnce();//网络监听
    }

    /**
     * 初始化接口SDK
     */
    public static void initHttp(Application application) {
        AppDelegate.app = application;
        AppNetDelegate.initOkHttp(application);//初始化Retrofit
        initFacebook();
        if (appAcache == null) {
            appAcache = ACache.get(getAppContext());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Long date = DateTimeUtils.getNetTime();
                TokenManager.getInstance().setTimestamp(date);
            }
        }).start();
    }

    /**
     * 返回Application的Context
     */
    public static Context getAppContext() {
        // Returns null if neither init nor initHttp has run yet.
        return app == null ? null : app.getApplicationContext();
    }

    /**
     * 初始化Fresco
     */
    private static void initFacebook() {
        // Fresco is skipped silently when app is still null.
        if (app != null) {
            Fresco.initialize(app, ImagePipelineConfigUtils.getDefaultImagePipelineConfig(app));
        }
    }


    /**
     * 初始化ActiveAndroid,不带UpgradeTables
     */
    public static void initActiveAndroid() {
        // Passes the static app, so this must be called after init or initHttp.
        AppSqliteDelegate.initActiveAndroid(app);
    }

    /**
     * 初始化ActiveAndroid,不带UpgradeTables
     *
     * @param dataBaseVersion 数据库版本号
     */
    public static void initActiveAndroid(int dataBaseVersion) {
        AppSqliteDelegate.initActiveAndroid(app, dataBaseVersion);
    }

    /**
     * 初始化ActiveAndroid,带UpgradeTables
     *
     * @param dataBaseVersion 数据库版本号
     */
    public static void initActiveAndroidRelative(int dataBaseVersion) {
        AppSqliteDelegate.initActiveAndroidRelative(app, dataBaseVersion);
    }

    /**
     * 添加ActiveAndroid框架包含的类
     */
    public static void addModelClass(Class... calsses) {
        AppSqliteDelegate.addModelClass(calsses);
    }

    /**
     * 初始化ActiveAndroid
     *
     * @param dataBaseName    数据库名 例如：A.db
     * @param dataBaseVersion 数据库版本
     */
    public static void initActiveAndroid(String dataBaseName, int dataBaseVersion) {
        AppSqliteDelegate.initActiveAndroid(app, dataBaseName, dataBaseVersion);
    }

    /**
     * 本项目结束时需要调用
     */
    public static void onTerminate() {
        // Shuts down Fresco, the database, the login-status manager and the network listener in
        // that order.
        Fresco.shutDown();
        AppSqliteDelegate.onTerminate();
        UserLoginStatusManager.getInstance().onTerminate();
        InternetManaeger.getInstnce().release();
    }

    /**
     * 初始化Link Url
     */
    public static void setHost(final String hostSite) {
        // Writes the HTTPS host, the same as setHostHttps. A null or empty value is ignored and
        // the previous host stays in effect.
        if (!TextUtils.isEmpty(hostSite)) {
            AppGlobalHost.setHostHttps(hostSite);
        }
    }

    /**
     * 初始化Https
     */
    public static void setHostHttps(final String hostSite) {
        if (!TextUtils.isEmpty(hostSite)) {
            AppGlobalHost.setHostHttps(hostSite);
        }
    }

    /**
     * 初始化Http
     */
    public static void setHostHttp(final String hostSite) {
        if (!TextUtils.isEmpty(hostSite)) {
            AppGlobalHost.setHostHttp(hostSite);
        }
    }

    /**
     * 初始化new AppId
     */
    public static void setAppId(final String newAppId) {
        // A null or empty id is ignored, so the current AppConstant value is kept.
        if (!TextUtils.isEmpty(newAppId)) {
            AppConstant.APPID = newAppId;
        }
    }

    /**
     * 初始化new AppSecert
     */
    public static void setAppSecret(final String newAppSecert) {
        if (!TextUtils.isEmpty(newAppSecert)) {
            AppConstant.APP_SECRET = newAppSecert;
        }
    }

    /**
     * 跳转到网络切换
     */
    public static void switchNet(Context context, String host) {
        Intent intent = new Intent(context, NetWorkSwitchActivity.class);
        // NetWorkSwitchActivity reads "host". When it is empty, the activity shows its environment
        // choices instead of this host.
        intent.putExtra("host", host);
        context.startActivity(intent);
    }

    /**
     * 跳转到网络切换
     */
    public static void switchNet(Context context, String host, INetWorkChangeListener listener) {
        Intent intent = new Intent(context, NetWorkSwitchActivity.class);
        intent.putExtra("host", host);
        // Handed over through a static field. The activity calls it once and then clears it, so a
        // second switchNet before the first finishes replaces the earlier listener.
        NetWorkSwitchActivity.listener = listener;
        context.startActivity(intent);
    }

    /**
     * 跳转到网络切换
     */
    public static void switchNet(Context context, String host, INetWorkChangeCallback listener) {
        Intent intent = new Intent(context, NetWorkSwitchActivity.class);
        intent.putExtra("host", host);
        // The callback receives 0 for release or the passed host, 1 for pre and 2 for test.
        NetWorkSwitchActivity.netWorkChangeCallback = listener;
        context.startActivity(intent);
    }

    /**
     * 弹出网络切换对话框
     */
    public static void switchNet1(final Context context, final Handler.Callback callback) {

        // Ensures the cache exists before the click handler below writes to it.
        if (appAcache == null) {
            appAcache = ACache.get(getAppContext());
        }

        AlertDialog.Builder dlg = new AlertDialog.Builder(context);
        // The item order fixes the indices used in onClick: 0 is test, 1 is pre and 2 is release.
        String address[] = {context.getString(R.string.common_basic_test_address),
                context.getString(R.string.common_basic_pre_address),
                context.getString(R.string.common_basic_product_address)};
        dlg.setItems(address, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (which == 0) {
                    setHost(AppGlobalHost.TEST_HOST);
                    appAcache.put("switchNet", "test");
                } else if (which == 1) {
                    setHost(AppGlobalHost.PRE_HOST);
                    appAcache.put("switchNet", "pre");
                } else {
                    setHost(AppGlobalHost.RELEASE_HOST);
                    appAcache.put("switchNet", "release");
                }

                if (callback != null) {
                    // msg.obj carries the type string read back from the cache, for example "pre"
                    // after tapping the second item.
                    Message msg = Message.obtain();
                    msg.obj = appAcache.getAsString("switchNet");
                    callback.handleMessage(msg);
                }

                // Both managers are released and OkHttp is initialized again after the host
                // changes, so later requests are built from fresh clients.
                OkHttpManager.release();
                RetrofitManager.release();
                AppNetDelegate.initOkHttp(app);
                dialog.dismiss();
            }
        });
        dlg.show();

    }

    /**
     * Does nothing while appAcache is null, that is before init, initHttp or switchNet1 has
     * created it.
     */
    public static void savaHostType(String typeName) {
        if (appAcache != null) {
            appAcache.put("switchNet", typeName);
        }
    }

    /**
     * Checks the current host's prefix first, then the cached type, case-insensitively. Because
     * these are two separate sources, if the host starts with RELEASE_HOST but the cache still
     * says "test", both isTestHost and isReleaseHost return true.
     */
    public static boolean isTestHost() {
        boolean isDebug = false;
        if (AppGlobalHost.getHost() != null && AppGlobalHost.getHost().startsWith(AppGlobalHost.TEST_HOST)) {
            isDebug = true;
        } else if (appAcache != null && appAcache.getAsString("switchNet") != null && appAcache.getAsString("switchNet").equalsIgnoreCase("test")) {
            isDebug = true;
        }

        return isDebug;
    }

    public static boolean isPreHost() {
        boolean isDebug = false;
        if (AppGlobalHost.getHost() != null && AppGlobalHost.getHost().startsWith(AppGlobalHost.PRE_HOST)) {
            isDebug = true;
        } else if (appAcache != null && appAcache.getAsString("switchNet") != null && appAcache.getAsString("switchNet").equalsIgnoreCase("pre")) {
            isDebug = true;
        }

        return isDebug;
    }

    public static boolean isReleaseHost() {
        boolean isDebug = false;
        if (AppGlobalHost.getHost() != null && AppGlobalHost.getHost().startsWith(AppGlobalHost.RELEASE_HOST)) {
            isDebug = true;
        } else if (appAcache != null && appAcache.getAsString("switchNet") != null && appAcache.getAsString("switchNet").equalsIgnoreCase("release")) {
            isDebug = true;
        }

        return isDebug;
    }

    /**
     * 启动发送imei到服务器，然后返回策略标识
     */
    public static void startToAddImei(String regid) {
        // A result counts only if code is 0 and hetTest is non-empty; in that case it is stored
        // under "strategy" and initOkHttps runs again. Any other result stores nothing, and errors
        // are only logged.
        Api.getInstance().addImei(regid).subscribe(new Action1<ApiResult<StrategyBean>>() {
            @Override
            public void call(ApiResult<StrategyBean> s) {
                if (s != null && s.getCode() == 0) {
                    if (s.getData() != null && !TextUtils.isEmpty(s.getData().getHetTest())) {
                        SharePreferencesUtil.putString(getAppContext(), "strategy", s.getData().getHetTest());
                        AppNetDelegate.initOkHttps(app);
                    }
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                Logc.e(e.getMessage(), false);
            }
        });

    }

    /**
     * 从服务器获取策略标识
     */
    public static void getStrategy(String token) {
        // Same storage rule as startToAddImei, but OkHttp is not re-initialized, so the stored
        // value is only seen by a later initialization.
        Api.getInstance().getStrategy(token).subscribe(new Action1<ApiResult<StrategyBean>>() {
            @Override
            public void call(ApiResult<StrategyBean> s) {
                if (s != null && s.getCode() == 0) {
                    if (s.getData() != null && !TextUtils.isEmpty(s.getData().getHetTest())) {
                        SharePreferencesUtil.putString(getAppContext(), "strategy", s.getData().getHetTest());
                    }
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                Logc.e(e.getMessage(), false);
            }
        });

    }

    /**
     * Only a true argument is written, so this method can turn the flag on but never back off.
     */
    public static void isOpenPlatform(boolean isOpenPlatform) {
        if (isOpenPlatform)
            AppNetDelegate.IS_OPEN_PLATFORM = isOpenPlatform;
    }

}
