/*
 * Confirms the user's identity before a phone change by sending a full login request with the
 * given phone and password. The server's verdict decides whether the view opens the change-phone
 * screen or shows the server's message. The view contract supplies the context, loading indicator
 * and toasts, and the login provider supplies device info and the request itself.
 */
package com.midelia.zhwy.modules.login.finger.presenter;

import android.text.TextUtils;

import com.midelia.zhwy.R;
import com.midelia.zhwy.data.ILoginProvider;
import com.midelia.zhwy.data.ro.LoginRo;
import com.midelia.zhwy.data.ro.MobileInfoBean;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.setting.finger.contract.IShowPhoneContract;

/**
 * 显示手机号：修改手机号前先用登录密码确认身份.
 */
public class ShowPhonePresenterImpl extends BasePresenterImpl implements IShowPhonePresenter {

    private final IShowPhoneContract contract;
    private final ILoginProvider provider;

    public ShowPhonePresenterImpl(IShowPhoneContract contract, ILoginProvider provider) {
        this.contract = contract;
        this.provider = provider;
    }

    /**
     * Checks the password by logging in with it; the change-phone screen opens only when the
     * server takes it.
     */
    @Override
    public void login(String phone, String password) {
        // TextUtils.isEmpty treats null and "" as empty, so no request is sent then; a password of
        // only spaces is not trimmed and still goes out.
        if (TextUtils.isEmpty(password)) {
            contract.showToast("请输入登录密码");
            return;
        }
        // The device id and model come from the provider and travel in the same request as the
        // credentials.
        MobileInfoBean info = provider.getMobileInfo(contract.getActivityContext());
        LoginRo params = new LoginRo();
        params.setMobile(phone);
        params.setPassword(password);
        params.setMobileId(info.getMobileId());
        params.setMobileModel(info.getMobileModel());
        params.setAppVersion("4.0.9");
        params.setAppCode(contract.getActivityContext().getResources().getString(R.string.app_appcode));
        params.setOemCode(contract.getActivityContext().getResources().getString(R.string.app_oemcode));
        // Both branches below cancel the loading shown here, so a result or an error each hide it.
        contract.showLoading();
        provider.login(params).subscribe(dataValue -> {
            contract.cancelLoading();
            if (dataValue.isSuccess()) {
                contract.startChangePhoneActivity();
            } else {
                contract.showToast(dataValue.getDesc());
            }
        }, throwable -> {
            // A failed request, as opposed to a refusal by the server, ends here with a generic
            // network-error toast instead of the server's description.
            throwable.printStackTrace();
            contract.cancelLoading();
            contract.showToast("网络异常,请重试");
        });
    }
}
