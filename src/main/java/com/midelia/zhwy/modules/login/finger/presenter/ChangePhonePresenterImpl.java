/*
 * Changes the account's mobile number through an IChangePhoneProvider and, on success, logs the
 * user out and reopens the login screen with the new number filled in. modify stores both numbers,
 * shows a loading state and subscribes to the provider's Observable. Every outcome cancels the
 * loading state and shows a toast. exit and resetToLogin do the same teardown as the password
 * change: IM logout, push off, stored user and OpenId removed, and login started in a cleared
 * task.
 */
package com.midelia.zhwy.modules.login.finger.presenter;

import android.content.Context;
import android.content.Intent;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.igexin.sdk.PushManager;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.data.IChangePhoneProvider;
import com.midelia.zhwy.data.ro.ModifyMobileRo;
import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.login.finger.LoginActivity;
import com.midelia.zhwy.modules.login.finger.contract.IChangePhoneContract;
import com.midelia.zhwy.modules.login.finger.dagger.RegisterSetPwComponent;
import com.midelia.zhwy.modules.login.gs.GsLoginActivity;
import com.midelia.zhwy.util.IMLoginHelper;
import com.midelia.zhwy.util.PreferencesProvider;

import rx.Observable;

public class ChangePhonePresenterImpl extends BasePresenterImpl implements
        RegisterSetPwComponent.IChangePhonePresenter {

    /**
     * Set by modify; resetToLogin passes newPhone to the login screen, so it is null if exit runs
     * before any modify call.
     */
    String oldPhone, newPhone;
    private final IChangePhoneContract changePhoneView;
    private final IChangePhoneProvider provider;

    public ChangePhonePresenterImpl(IChangePhoneContract view, IChangePhoneProvider provider) {
        this.changePhoneView = view;
        this.provider = provider;
    }

    @Override
    public void modify(String newPhone, String oldPhone) {
        this.newPhone = newPhone;
        this.oldPhone = oldPhone;
        ModifyMobileRo param = new ModifyMobileRo();
        param.setnMobile(newPhone);
        param.setoMobile(oldPhone);
        changePhoneView.showLoading();
        Observable<ReturnValue> returnvalue
                = provider.modifyMobile(param);
        // Subscribed as returned, so which thread runs these callbacks depends on the provider's
        // Observable.
        returnvalue.subscribe(returnValue -> {
            if (returnValue.isSuccess()) {
                changePhoneView.showToast("修改成功");
                // The success toast and the cleared loading state come before exit, which finishes
                // this screen.
                changePhoneView.cancelLoading();
                exit();
            } else {
                changePhoneView.showToast(returnValue.getDesc());
                changePhoneView.cancelLoading();
            }
        }, throwable -> {
            ThrowableExtension.printStackTrace(throwable);
            // On error the loading state is cleared before a generic retry message is shown.
            changePhoneView.cancelLoading();
            changePhoneView.showToast("修改出错，请重试");
        });
    }

    @Override
    public void logout() {
        // Only signs out of IM; unlike exit it keeps the stored user data and stays on this
        // screen.
        IMLoginHelper.getInstance().logout();
    }

    @Override
    public void exit() {
        resetToLogin(changePhoneView);
    }

    @Override
    public void resetToLogin(IBaseContract contract) {
        Context activityContext = contract.getActivityContext();

        IMLoginHelper.getInstance().logout();
        PushManager.getInstance().turnOffPush(activityContext);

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
        // Prefills the login screen with the number just set instead of reading it from the stored
        // user info, which has already been removed.
        intent.putExtra("UserName", newPhone);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activityContext.startActivity(intent);

        contract.finishActivity();
    }
}
