/*
 * Presenter for the change-password screen. It checks the new password locally, then sends the
 * stored user's mobile number with the old and new passwords to the common API. On success it
 * clears the saved password and logs the user out. Validation stops at the first failed rule with
 * a toast, and no request is sent in that case. The logout path, resetToLogin, is shared with
 * exit: it shuts down the chat and push sessions, deletes the stored user and open id, and
 * restarts the login screen as a fresh task.
 */
package com.midelia.zhwy.modules.login.gs.presenter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.data.IChangePwdProvider;
import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.login.finger.LoginActivity;
import com.midelia.zhwy.modules.login.gs.GsLoginActivity;
import com.midelia.zhwy.modules.login.gs.contract.GsChangePsdContract;
import com.midelia.zhwy.util.IMLoginHelper;
import com.midelia.zhwy.util.PatternUtils;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.vo.LoginUserExtVo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GsChangePsdPresenterIml extends BasePresenterImpl implements GsChangePsdContract.BasePresenter {
    private static final String TAG = "GsChangePsdPresenterIml";
    /**
     * View used for toasts; exit also hands it to resetToLogin for the activity context and for
     * finishing the screen.
     */
    private GsChangePsdContract.BaseView contract;
    private String mobile;
    private String oldPasswd, newPasswd;
    private IChangePwdProvider mChangePwdProvider;

    public GsChangePsdPresenterIml(GsChangePsdContract.BaseView baseView, IChangePwdProvider provider) {
        this.contract = baseView;
        this.mChangePwdProvider = provider;
    }

    @Override
    public void changePassword(String oldPassword, String newPassword) {
        // The request below reads these fields rather than the parameters; for a given call both
        // hold the same values.
        oldPasswd = oldPassword;
        newPasswd = newPassword;
        final int passwordLeftInterval = 6;
        final int passwordRightInterval = 16;

        // The bounds are inclusive, so 6 and 16 characters pass while 5 or 17 fail; for example
        // "abc12" (length 5) gets the 6-16 toast.
        if (newPassword.length() < passwordLeftInterval || newPassword.length() > passwordRightInterval) {
            contract.showToast("请输入6-16位数字或字母");
            return;
        }
        // Accepts only ASCII letters and digits. Because length was checked first, "abc_123"
        // reaches this test and fails on the underscore.
        String rege = "^[a-zA-Z0-9]+$";
        boolean matcher = PatternUtils.matcher(rege, newPassword);
        Log.d(TAG, "changePassword: 匹配密码：" + matcher);
        if (!matcher) {
            contract.showToast("请输入数字或字母");
            return;

        }
        LoginUserExtVo userInfo = PreferencesProvider.getUserInfo();
        // Without a logged-in customer record there is no mobile number to send, so the method
        // returns after logging and the user gets no toast.
        if (userInfo.getCustLoginVo() == null) {
            Log.e(TAG, "get user info erro");
            return;
        }
        // The request runs on the IO scheduler and results are delivered on the Android main
        // thread, so both lambdas can touch the view directly.
        SelrorelFactory.getBasicCommonApiSingleton().changePwd(userInfo.getCustLoginVo().getMobile(), oldPasswd, newPasswd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataValue -> {
                    if (dataValue.isSuccess()) {
                        contract.showToast("修改密码成功");
                        // The stored user is saved back with an empty password before exit()
                        // clears the session.
                        userInfo.setPasswd("");
                        PreferencesProvider.setUserInfo(userInfo);
                        exit();
                    } else {
                        String DesString = dataValue.getDesc();
                        // The server's incorrect-password description is shown as an
                        // old-password-wrong message; any other failure description is shown
                        // unchanged.
                        if ("用户密码不正确".equals(DesString)) {
                            contract.showToast("旧密码错误");
                        } else {
                            contract.showToast(dataValue.getDesc());
                        }
                    }
                }, throwable -> {
                    // Network or parsing errors are only printed, and the user sees no message.
                    throwable.printStackTrace();
                });

    }

    @Override
    public void exit() {
        resetToLogin(contract);
    }

    @Override
    public void resetToLogin(IBaseContract contract) {
        // The context comes from the contract argument, not from the field, so any IBaseContract
        // view can use this logout path.
        Context activityContext = contract.getActivityContext();
        //退出云信
        IMLoginHelper.getInstance().logout();
        //退出个米
        PushManager.getInstance().turnOffPush(activityContext);
        Intent intent;
        // The user is read before its key is removed so that its mobile number can still prefill
        // the login screen.
        LoginUserExtVo loginUser = PreferencesProvider.getUserInfo();
        PreferencesProvider.remove("USER_INFO");
        PreferencesProvider.remove("OPEN_ID");
        if ("gswl".equals("yyb")) {
            intent = new Intent(activityContext, GsLoginActivity.class);
        } else {
            intent = new Intent(activityContext, LoginActivity.class);
        }
        // Without a stored customer record, the login screen opens without a UserName extra.
        if (loginUser == null || loginUser.getCustLoginVo() == null) {
        } else {
            intent.putExtra("UserName", loginUser.getCustLoginVo().getMobile());
        }
        // NEW_TASK together with CLEAR_TASK drops every activity in the task, so Back cannot
        // return to screens from the signed-out session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activityContext.startActivity(intent);
        // The current screen is finished after the new task starts.
        contract.finishActivity();
    }

}
