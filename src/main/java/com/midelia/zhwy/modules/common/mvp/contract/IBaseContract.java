package com.midelia.zhwy.modules.common.mvp.contract;

import android.content.Context;
import android.content.Intent;

/**
 * What every screen offers its presenter: starting and finishing activities, the loading
 * indicator, toasts and the status bar theme.
 */
public interface IBaseContract {

    void loadStatusBarTheme();

    void activityStart(Intent intent);

    /**
     * resetToLogin starts the launcher from this context.
     */
    Context getActivityContext();

    void finishActivity();

    void finishActivityWithResult(int resultCode, Intent resultIntent);

    void showLoading();

    void cancelLoading();

    void showToast(String msg);
}
