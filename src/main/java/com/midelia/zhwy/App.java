package com.midelia.zhwy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.calsalio.basic.AppDelegate;
import com.calsalio.open.lib.api.HetSdk;
import com.calsalio.open.lib.model.ConfigModel;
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
        sContext = getApplicationContext();
        AppDelegate.init(this);
        PreferencesLoader.init(this);
        ConfigModel clife = new ConfigModel();
        clife.setLog(BuildConfig.DEBUG);
        clife.setSupportH5Plug(true);
        clife.setSupportDevicePush(true);
        HetSdk.getInstance().init(this, CLIFE_APP_ID, CLIFE_APP_SECRET, clife);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LfActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                LfActivityManager.getInstance().setCurrentActivity(activity);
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
