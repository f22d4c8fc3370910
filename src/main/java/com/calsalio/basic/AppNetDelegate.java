package com.calsalio.basic;

import android.app.Application;
import android.content.Context;

import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.data.http.okhttp.OkHttpManager;
import com.calsalio.basic.data.http.retrofit2.RetrofitManager;

/**
 * The HTTP side of the SDK start: keeps the application and builds the cloud clients anew, on the
 * HTTPS or the HTTP form of the host.
 */
public class AppNetDelegate {
    /** Whether the SDK runs for the open platform (set by AppDelegate.isOpenPlatform). */
    public static boolean IS_OPEN_PLATFORM = false;
    /**
     * Null until initOkHttps or initOkHttp has run. Until then getAppContext gives null.
     */
    private static Application app;

    public static Context getAppContext() {
        return app == null ? null : app.getApplicationContext();
    }

    public static void initOkHttps(Application application) {
        app = application;
        // The configured host, not the server-mapped one, is passed on, so only its scheme
        // changes.
        AppGlobalHost.setHostHttps(AppGlobalHost.getConfiguredHost());
        rebuild();
    }

    public static void initOkHttp(Application application) {
        app = application;
        AppGlobalHost.setHostHttp(AppGlobalHost.getConfiguredHost());
        rebuild();
    }

    /**
     * Called after the host is set, so the clients asked for here come after the host change.
     */
    private static void rebuild() {
        // Both managers are released before either is asked again, so neither hands back the
        // earlier client.
        OkHttpManager.release();
        RetrofitManager.release();
        OkHttpManager.getClient();
        RetrofitManager.getBuilder();
    }
}
