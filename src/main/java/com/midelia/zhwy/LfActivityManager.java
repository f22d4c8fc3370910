package com.midelia.zhwy;

import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;

import java.lang.ref.WeakReference;

/**
 * Keeps the screen in front, for code that needs an activity and has none at hand.
 */
public class LfActivityManager {
    private static final LfActivityManager sInstance = new LfActivityManager();
    /**
     * Weak, so a closed screen can be collected; getCurrentActivity then returns null.
     */
    private WeakReference<IBaseContract> mCurrentActivity;

    private LfActivityManager() {
    }

    public static LfActivityManager getInstance() {
        return sInstance;
    }

    public IBaseContract getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    public void setCurrentActivity(IBaseContract activity) {
        // A null activity is wrapped too and reads back as null.
        mCurrentActivity = new WeakReference<>(activity);
    }
}
