/*
 * Base activity that checks for a stored login on every screen and keeps device identifiers, a
 * loading dialog and a shared set of Rx subscriptions for its subclasses. onCreate applies the
 * status bar theme, then either sends the user to the login screen or fills mobileId, mobileModel
 * and dialog. On the redirect path those fields stay null, which is why the loading methods
 * null-check dialog. Subscriptions added through addSubscription or getCompositeSubscription are
 * released together in onDestroy. The LoveBus registration lasts only from onResume to onPause.
 */
package com.midelia.zhwy.modules.common;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;

import com.igexin.sdk.PushManager;
import com.selrorel.lib.core.LoveBus;
import com.midelia.zhwy.R;
import com.midelia.zhwy.common.util.ApplicationUtils;
import com.midelia.zhwy.common.util.StatusBarUtils;
import com.midelia.zhwy.common.widget.AVLoadingIndicatorDialog;
import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;
import com.midelia.zhwy.modules.login.finger.LoginActivity;
import com.midelia.zhwy.modules.login.gs.GsLoginActivity;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.util.Toasts;
import com.midelia.zhwy.vo.LoginUserExtVo;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseActivity extends AppCompatActivity implements IBaseContract {
    /**
     * Created lazily by getCompositeSubscription or addSubscription, so it stays null for
     * activities that never subscribe; onDestroy checks for that.
     */
    private CompositeSubscription mCompositeSubscription;
    protected String mobileId;
    protected String mobileModel;
    protected AVLoadingIndicatorDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the login check, so the theme is applied even on the path that immediately
        // redirects to login.
        loadStatusBarTheme();
        // Subclasses that return false from isNeedLogin skip this check; otherwise a missing
        // customer login object sends the user to resetToLogin, which finishes this activity.
        if (isNeedLogin() && PreferencesProvider.getUserInfo().getCustLoginVo() == null) {
            resetToLogin();
        } else {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // mobileId and mobileModel are set only on this branch, so they remain null when the
            // activity redirected to login.
            mobileId = tm.getDeviceId();
            mobileModel = Build.MODEL;//手机型号
            dialog = new AVLoadingIndicatorDialog(this);
        }
    }

    @Override
    public void loadStatusBarTheme() {
        // Only the "gswl" code gets the translucent status bar; any other value leaves the default
        // theme untouched.
        String appOemcode = ApplicationUtils.getString(R.string.app_oemcode);
        switch (appOemcode) {
            case "gswl":
                StatusBarUtils.setAppTranslucentStatusBar(this);
                break;

            default:
                break;
        }
    }

    /**
     * 重置Login
     */
    public void resetToLogin() {
        // The user info is read before its preference key is removed, so the saved mobile number
        // and password can still be passed to the login screen as the UserName and Pwd extras.
        LoginUserExtVo loginUser = PreferencesProvider.getUserInfo();

        PreferencesProvider.remove("USER_INFO");
        PreferencesProvider.remove("OPEN_ID");

        // Push is turned off so notifications stop arriving once the session is cleared.
        PushManager.getInstance().turnOffPush(BaseActivity.this);

        Intent intent;
        if ("gswl".equals("yyb")) {
            intent = new Intent(BaseActivity.this, GsLoginActivity.class);
        } else {
            intent = new Intent(BaseActivity.this, LoginActivity.class);
        }

        if (loginUser.getCustLoginVo() != null) {
            intent.putExtra("UserName", loginUser.getCustLoginVo().getMobile());
            intent.putExtra("Pwd", loginUser.getPasswd());
        }
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so pressing back on the
        // login screen cannot return to a logged-in page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * 是否需要登录
     * @return true 需要正常启动，false 不做登录校验，直接启动
     */
    public boolean isNeedLogin() {
        // Default is true; override and return false for screens that must open without a stored
        // login.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on resume and unregistered on pause, so the activity receives LoveBus events
        // only while it is in the foreground; the two calls must stay paired.
        LoveBus.getLovelySeat().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LoveBus.getLovelySeat().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses a loading dialog that is still showing when the activity leaves the screen, so
        // it is not visible on return.
        if (isLoading())
            cancelLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing the composite unsubscribes every subscription added to it; in RxJava 1 a
        // subscription added afterwards is unsubscribed immediately.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
    }

    public String getMobileId() {
        return mobileId;
    }

    public String getMobileModel() {
        return mobileModel;
    }


    /**
     * 返回 CompositeSubscription 对象
     * @return CompositeSubscription
     */
    public CompositeSubscription getCompositeSubscription() {
        // Lazily creates the shared container; callers add to the returned object, and onDestroy
        // releases it.
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }
        return mCompositeSubscription;
    }

    /**
     * 添加事件订阅
     * @param subscription
     */
    public void addSubscription(Subscription subscription) {
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }
        this.mCompositeSubscription.add(subscription);
    }

    @Override
    public Context getActivityContext() {
        // Returns the base context that this activity wraps, not the activity itself.
        return getBaseContext();
    }

    @Override
    public void activityStart(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void finishActivityWithResult(int resultCode, Intent resultIntent) {

    }

    @Override
    public void showLoading() {
        // dialog is null when onCreate redirected to login, and the isShowing check makes a second
        // call do nothing.
        if (null != dialog && !dialog.isShowing())
            dialog.show();
    }

    @Override
    public void cancelLoading() {
        if (null != dialog && dialog.isShowing())
            dialog.cancel();
    }

    public boolean isLoading() {
        return null != dialog && dialog.isShowing();
    }

    @Override
    public void showToast(final String msg) {
        // Posted to the UI thread so callers may use this from background threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toasts.showShort(msg);
            }
        });
    }
}
