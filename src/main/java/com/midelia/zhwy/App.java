/*
 * Sets up app-wide state when the process starts. It stores the application context in sContext,
 * starts the delegate, preferences, CLife SDK and ApplicationUtils, creates the web pages' event
 * handler and starts the offline-package download. It then tracks the screen in front in
 * LfActivityManager through activity lifecycle callbacks.
 */
package com.midelia.zhwy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calsalio.basic.AppDelegate;
import com.calsalio.open.lib.api.HetSdk;
import com.calsalio.open.lib.model.ConfigModel;
import com.midelia.zhwy.common.util.ApplicationUtils;
import com.midelia.zhwy.constant.AppConstants;
import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;
import com.midelia.zhwy.modules.webapi.CommonEventHandler;
import com.midelia.zhwy.service.DownFileIntentService;
import com.selrorel.lib.core.PreferencesLoader;

/**
 * The application: keeps the context the code reads and starts what the libraries need.
 */
public class App extends Application {
    /** The app's credentials on the CLife open platform. */
    public static final String CLIFE_APP_ID = "YOUR_CLIFE_APP_ID";
    public static final String CLIFE_APP_SECRET = "YOUR_CLIFE_APP_SECRET";
    public static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any library call below, so sContext is already set while they run; it
        // holds the application context, not an activity, so keeping it statically ties up no
        // screen.
        sContext = getApplicationContext();
        AppDelegate.init(this);
        PreferencesLoader.init(this);
        ConfigModel clife = new ConfigModel();
        // SDK logging follows the build's DEBUG flag; H5 plugins and device push are switched on.
        clife.setLog(BuildConfig.DEBUG);
        clife.setSupportH5Plug(true);
        clife.setSupportDevicePush(true);
        // The SDK gets the app's id and secret together with the config built above.
        HetSdk.getInstance().init(this, CLIFE_APP_ID, CLIFE_APP_SECRET, clife);
        ApplicationUtils.init(this, BuildConfig.DEBUG);
        // the native side of the web pages' events
        CommonEventHandler.getCommonEventHandler();
        // keeps the web pages' offline package up to date
        startService(new Intent(this, DownFileIntentService.class)
                .putExtra("taskName", AppConstants.DownFileServerKey.DownLoadOffPackge));
        // no screen is in front until one is created
        LfActivityManager.getInstance().setCurrentActivity(null);
        // Only creation and resume update the front screen. Paused, stopped and destroyed do
        // nothing, so the manager keeps the last one set; it holds it by WeakReference, so a
        // destroyed screen can still be collected and getCurrentActivity then returns null.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities that don't implement IBaseContract leave the earlier front screen in
                // place.
                if (activity instanceof IBaseContract) {
                    LfActivityManager.getInstance().setCurrentActivity((IBaseContract) activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resume sets it again, so going back to an earlier screen makes that screen
                // current once more.
                if (activity instanceof IBaseContract) {
                    LfActivityManager.getInstance().setCurrentActivity((IBaseContract) activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
