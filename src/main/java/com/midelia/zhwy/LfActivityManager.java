package com.midelia.zhwy;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity in front, for code that needs an activity and has none at hand.
 */
public class LfActivityManager {
    private static final LfActivityManager sInstance = new LfActivityManager();
    private WeakReference<Activity> mCurrentActivity;

    private LfActivityManager() {
    }

    public static LfActivityManager getInstance() {
        return sInstance;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    public void setCurrentActivity(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
    }
}
