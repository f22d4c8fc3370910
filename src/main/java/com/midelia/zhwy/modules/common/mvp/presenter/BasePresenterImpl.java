package com.midelia.zhwy.modules.common.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.midelia.zhwy.LauncherActivity;
import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.vo.LoginUserExtVo;
import com.selrorel.lib.core.PreferencesLoader;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: keeps their subscriptions and ends them when the screen is destroyed.
 */
public class BasePresenterImpl implements IBaseActivityPresenter {
    /**
     * Made by the first addSubscription and dropped in onDestroy; null means nothing is held.
     */
    private CompositeSubscription mCompositeSubscription;

    public BasePresenterImpl() {
    }

    /**
     * Everything added here is ended together in onDestroy.
     */
    public void addSubscription(Subscription s) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(s);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Whether the screen needs a stored login; the login and code screens say no.
     */
    public boolean isNeedLogin() {
        return true;
    }

    /**
     * Drops the stored login and starts the app again from its launcher, which opens the login
     * screen; the screen of {@code contract} is finished.
     */
    public void resetToLogin(IBaseContract contract) {
        Context context = contract.getActivityContext();
        // Both the user info and the open id are removed, so no stored login outlasts this call.
        PreferencesLoader.getAppPreferences().remove("USER_INFO");
        PreferencesLoader.getAppPreferences().remove("OPEN_ID");
        Intent intent = new Intent(context, LauncherActivity.class);
        // NEW_TASK with CLEAR_TASK drops every screen of the task, so back cannot return to a
        // screen of the old login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        contract.finishActivity();
    }

    /**
     * Whether a login is stored: the customer of the stored user info.
     */
    public boolean hasUserInfo(IBaseContract base) {
        LoginUserExtVo user = PreferencesProvider.getUserInfo();
        // Stored user info without its customer counts as no login.
        return user != null && user.getCustLoginVo() != null;
    }

    public void onSaveInstanceState(Bundle instanceState) {
    }

    /**
     * The screen's activity results, handed on by screens whose presenter waits for one.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy() {
        if (mCompositeSubscription != null) {
            // This stops every running subscription, so none delivers to a destroyed screen. The
            // set is then dropped, and a later addSubscription starts a new one.
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }
}
