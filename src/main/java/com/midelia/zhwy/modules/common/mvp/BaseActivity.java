/*
 * Base for the app's activities: it builds the presenter from providePresenter, passes each
 * lifecycle step on to it, and keeps the activity registered on the LoveBus from onCreate until
 * onDestroy. It also carries out the IBaseContract view calls a presenter makes, such as starting
 * or finishing activities, showing a loading dialog and posting toasts. Rx subscriptions added
 * through addSubscription are collected on first use and all unsubscribed in onDestroy.
 */
package com.midelia.zhwy.modules.common.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.selrorel.lib.core.LoveBus;
import com.midelia.zhwy.R;
import com.midelia.zhwy.common.util.ApplicationUtils;
import com.midelia.zhwy.common.util.StatusBarUtils;
import com.midelia.zhwy.common.widget.AVLoadingIndicatorDialog;
import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.util.Toasts;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract  class BaseActivity extends AppCompatActivity implements IBaseContract {
    /**
     * Has to be non-null after onCreate, because onStart through onDestroy call it with no null
     * check.
     */
    protected IBaseActivityPresenter basePresenter;
    /**
     * Created on first use by getCompositeSubscription or addSubscription, and stays null if
     * neither is called.
     */
    private CompositeSubscription mCompositeSubscription;
    protected AVLoadingIndicatorDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadStatusBarTheme();
        basePresenter = providePresenter();
        // Registered here and unregistered in onDestroy, so subclass @Subscribe methods keep
        // getting events even while the activity is stopped.
        LoveBus.getLovelySeat().register(this);
        dialog = new AVLoadingIndicatorDialog(this);
    }

    @Override
    public void loadStatusBarTheme() {
        // Only the gswl OEM code switches the status bar to dark mode; any other code leaves it as
        // it is.
        String appOemcode = ApplicationUtils.getString(R.string.app_oemcode);
        switch (appOemcode) {
            case "gswl":
                StatusBarUtils.setStatusBarDarkMode(this, true);
                break;
            default:
                break;
        }
    }

    protected abstract IBaseActivityPresenter providePresenter();

    @Override
    public void activityStart(Intent intent) {
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("onStart", "onStart");
        basePresenter.onStart();


    }

    @Override
    public void onResume() {
        super.onResume();
        basePresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        basePresenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        basePresenter.onStop();
        // Whenever the activity stops, a loading dialog that is still showing is cancelled.
        if (isLoading()) {
            cancelLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        basePresenter.onDestroy();
        LoveBus.getLovelySeat().unregister(this);
        Log.d("onDestroy", "onDestroy");
        // Unsubscribes every Rx subscription added during the activity's life.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    public CompositeSubscription getCompositeSubscription() {
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }
        return this.mCompositeSubscription;
    }

    public void addSubscription(Subscription s) {
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }
        this.mCompositeSubscription.add(s);
    }

    public boolean isLoading() {
        if (dialog != null && dialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Context getActivityContext() {
        // Returns the base context, not the activity itself.
        return getBaseContext();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void finishActivityWithResult(int resultCode, Intent resultIntent) {
        // A null intent uses the one-argument setResult, so the caller receives only the result
        // code.
        if (resultIntent == null) {
            setResult(resultCode);
        } else {
            setResult(resultCode, resultIntent);
        }
        finish();
    }

    @Override
    public void showLoading() {
        // The isShowing checks turn a repeated show or cancel call into a no-op.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void cancelLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    @Override
    public void showToast(final String msg) {
        // Posted to the UI thread, so a presenter may call this from a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toasts.showShort(msg);
            }
        });

    }


}
