package com.midelia.zhwy.modules.common.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;

/**
 * A screen's presenter, told of each step of its activity's life.
 */
public interface IBaseActivityPresenter {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    /** Whether the screen needs a stored login. */
    boolean isNeedLogin();

    /** Whether a login is stored for the screen. */
    boolean hasUserInfo(IBaseContract base);

    /** Drops the stored login and goes back to the login screen. */
    void resetToLogin(IBaseContract base);

    /**
     * Called with the screen's activity results, for presenters that wait on a started activity.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Called when the activity saves its state, so the presenter can keep its own.
     */
    void onSaveInstanceState(Bundle instanceState);
}
