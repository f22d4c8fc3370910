/*
 * Changes the logged-in user's password through the common API and, on success, logs the user out
 * and returns to the login screen. changePassword reads the stored user, sends the request on an
 * IO thread and handles the reply on the main thread. On success it clears the saved password,
 * persists the user, then calls exit, which delegates to resetToLogin. resetToLogin ends the IM
 * and push sessions, deletes the stored user data and restarts the login activity in a fresh task
 * with the mobile number prefilled.
 */
package com.midelia.zhwy.modules.login.finger.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.igexin.sdk.PushManager;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.data.IChangePwdProvider;
import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.login.finger.LoginActivity;
import com.midelia.zhwy.modules.login.finger.contract.IChangePasswordContract;
import com.midelia.zhwy.modules.login.gs.GsLoginActivity;
import com.midelia.zhwy.util.IMLoginHelper;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.vo.LoginUserExtVo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePasswordPresenterIml extends BasePresenterImpl
        implements IChangePasswordPresenter {

    private static final String TAG = "ChangePasswordPrese";
    String oldPasswd;
    String newPasswd;
    String mobile;
    private final IChangePasswordContract mPasswordContract;
    private final IChangePwdProvider mChangePwdProvider;


    public ChangePasswordPresenterIml(IChangePasswordContract contract,
                                      IChangePwdProvider provider) {
        mPasswordContract = contract;
        mChangePwdProvider = provider;

    }

    @Override
    public void changePassword(String oldPasswd, String newPasswd) {
        this.oldPasswd = oldPasswd;
        this.newPasswd = newPasswd;
        final LoginUserExtVo userInfo = PreferencesProvider.getUserInfo();
        // A stored user without a CustLoginVo only logs an error; no request is sent and the view
        // gets no feedback.
        if (userInfo.getCustLoginVo() == null) {
            Log.e(TAG, "get user info erro");
        } else {
            mobile = userInfo.getMobile();
            // The request uses the mobile number from CustLoginVo, while the mobile field is
            // filled from the top-level user info.
            SelrorelFactory.getBasicCommonApiSingleton().changePwd(userInfo.getCustLoginVo()
                    .getMobile(), oldPasswd, newPasswd).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(dataValue -> {
                        if (dataValue.isSuccess()) {
                            mPasswordContract.showToast("修改密码成功");
                            // Blanks the stored password and saves the user back before exit
                            // removes the record.
                            userInfo.setPasswd("");
                            PreferencesProvider.setUserInfo(userInfo);
                            exit();
                        } else {
                            // Compares the server description exactly. That one message is
                            // replaced with a shorter old-password error, and any other
                            // description is shown as sent.
                            if (dataValue.getDesc().equals("用户密码不正确")) {
                                mPasswordContract.showToast("旧密码错误");
                            } else {
                                mPasswordContract.showToast(dataValue.getDesc());
                            }
                        }
                    }, throwable -> {
                        // Errors from the call are only printed; the user sees no toast.
                        ThrowableExtension.printStackTrace(throwable);
                    });
        }
    }

    @Override
    public void exit() {
        resetToLogin(mPasswordContract);
    }

    @Override
    public void resetToLogin(IBaseContract contract) {
        Context activityContext = contract.getActivityContext();

        // Logs out of IM and turns off push for this context before the stored session is deleted.
        IMLoginHelper.getInstance().logout();
        PushManager.getInstance().turnOffPush(activityContext);
        // The user is read before the stored entries are removed so that its mobile number can
        // still be passed to the login screen.
        LoginUserExtVo loginUser = PreferencesProvider.getUserInfo();

        // 删除用户信息
        PreferencesProvider.remove("USER_INFO");
        // 删除微信 OpenId
        PreferencesProvider.remove("OPEN_ID");
        Intent intent;
        if ("gswl".equals("yyb")) {
            intent = new Intent(activityContext, GsLoginActivity.class);
        } else {
            intent = new Intent(activityContext, LoginActivity.class);
        }
        if (loginUser != null && loginUser.getCustLoginVo() != null) {
            intent.putExtra("UserName", loginUser.getCustLoginVo().getMobile());
        }
        // NEW_TASK with CLEAR_TASK starts the login activity as the root of a new task and
        // finishes every activity in the old one, so Back cannot return to the logged-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activityContext.startActivity(intent);

        // Finishes the caller's screen through its contract after the login activity is launched.
        contract.finishActivity();
    }
}
