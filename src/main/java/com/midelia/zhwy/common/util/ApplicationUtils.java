/*
 * Holds the process Application and a debug flag in static fields and, after init, a singleton
 * that tracks every live Activity through lifecycle callbacks and remembers the most recently
 * resumed one. getApplication and isDebug still work without init by falling back to reflection
 * and the debuggable flag. The singleton also subscribes to EventBus and finishes all tracked
 * activities except GSWLMainActivity when a login refresh event mentions removeFamilyId.
 */
package com.midelia.zhwy.common.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.midelia.zhwy.event.RefreshLoginDataEvent;
import com.midelia.zhwy.modules.homepage.gs.GSWLMainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joor.Reflect;
import org.joor.ReflectException;

public class ApplicationUtils {

    private static Application mApplication;
    /**
     * Boxed so null means not yet known; isDebug fills it lazily.
     */
    private static Boolean mIsDebug;

    public static ApplicationUtils mApplicationUtils;
    /**
     * Added on create and removed on destroy, so it holds every activity created and not yet
     * destroyed.
     */
    private List<Activity> mAllActivity = new ArrayList<>();
    /**
     * Weak so a finished activity can still be collected; set on each resume and never cleared on
     * pause.
     */
    private WeakReference<Activity> mCurrentActivity;

    private ApplicationUtils() {
        // The check avoids EventBus rejecting a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public static void init(@NonNull Application application, boolean isDebug) {
        mApplication = application;
        mIsDebug = isDebug;

        // A later call still replaces the application and debug flag but skips this block, so the
        // callbacks are registered only once.
        if (mApplicationUtils == null) {
            synchronized (ApplicationUtils.class) {
                if (mApplicationUtils == null) {
                    mApplicationUtils = new ApplicationUtils();
                    application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                        @Override
                        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                            mApplicationUtils.mAllActivity.add(activity);
                        }

                        @Override
                        public void onActivityStarted(Activity activity) {

                        }

                        @Override
                        public void onActivityResumed(Activity activity) {
                            mApplicationUtils.mCurrentActivity = new WeakReference<Activity>(activity);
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
                            mApplicationUtils.mAllActivity.remove(activity);
                        }
                    });
                }
            }
        }
    }

    @TargetApi(14)
    public static Application getApplication() {

        if (null == mApplication) {
            synchronized (ApplicationUtils.class) {
                if (null == mApplication) {
                    Application app = null;
                    try {
                        // Reached only when init was never called; the AppGlobals lookup is tried
                        // first, then ActivityThread, and a failure of either is ignored.
                        app = Reflect.on("android.app.AppGlobals").call("getInitialApplication").get();
                    } catch (ReflectException ignore) {
                    }
                    if (app == null) {
                        try {
                            app = Reflect.on("android.app.ActivityThread").call("currentApplication").get();
                        } catch (ReflectException ignore) {
                        }
                    }
                    // May store null; since the field then stays null, the next call tries both
                    // lookups again.
                    mApplication = app;
                }
            }
        }
        return mApplication;
    }

    public static boolean isDebug() {
        if (mIsDebug != null) {
            return mIsDebug;
        } else if (getApplication() != null) {
            try {
                ApplicationInfo ai = getApplication().getApplicationInfo();
                // Computed once and cached: flags with FLAG_DEBUGGABLE set give true, and later
                // calls return it without reading the flags again.
                mIsDebug = ai != null && (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                return mIsDebug;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public static String getString(@StringRes int res) {
        return getApplication().getString(res);
    }

    public static Drawable getDrawable(@StringRes int res) {
        return getApplication().getResources().getDrawable(res);
    }

    /**
     * Null before any activity resumes or after the last resumed one has been collected.
     */
    public Activity getCurrentActivity() {
        return mCurrentActivity != null ? mCurrentActivity.get() : null;
    }

    public boolean isActivityExist(String activityName) {
        boolean isExist = false;
        for (int i = 0; i < mAllActivity.size(); i++) {
            // Compares fully qualified names, so the argument must match getClass().getName() of
            // the activity, not its simple name.
            if (activityName.equals(mAllActivity.get(i).getClass().getName())) {
                isExist = true;
            }
        }
        return isExist;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLoginData(RefreshLoginDataEvent event) {
        // Delivered on the main thread, the same thread the lifecycle callbacks update the list
        // on.
        if (event.getRefreshData().contains("removeFamilyId")) {
            for (int i = 0; i < mAllActivity.size(); i++) {
                if (!(mAllActivity.get(i) instanceof GSWLMainActivity)) {
                    mAllActivity.get(i).finish();
                }
            }
        }
    }
}
