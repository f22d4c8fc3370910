/*
 * Presenter for the first step of password recovery. It validates a phone number, checks that an
 * account exists for it, asks the server for a recovery code, sends that code by SMS, and then
 * opens the verification screen. Each step starts only from the success callback of the step
 * before, so the chain runs isUserExist, getForgetCode, sendMsg, gotoVerityCode. The mobile field
 * carries the number between the first two steps. A failure ends the chain with either a toast or
 * a log entry.
 */
package com.midelia.zhwy.modules.login.gs.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.R;
import com.midelia.zhwy.data.IForgetPwdProvider;
import com.midelia.zhwy.data.ro.GetVerityCodeRo;
import com.midelia.zhwy.data.ro.IsUserExitRo;
import com.midelia.zhwy.data.ro.SendMsgRo;
import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.login.gs.GsVerityActivity2;
import com.midelia.zhwy.modules.login.gs.contract.GsForgotPsdContract;
import com.midelia.zhwy.vo.SmsBean;

import rx.Observable;

public class GsForgotPsdPresenterIml extends BasePresenterImpl implements GsForgotPsdContract.BasePresenter {

    private static final String TAG = "GsForgotPsdPresenterIml";
    /**
     * Held as the base contract, but gotoVerityCode casts it to GsForgotPsdContract.BaseView, so
     * the constructor must be given that view type.
     */
    private IBaseContract contract;
    private IForgetPwdProvider provider;
    private String mobile;

    public GsForgotPsdPresenterIml(IBaseContract contract, IForgetPwdProvider provider) {
        this.contract = contract;
        this.provider = provider;
    }

    @Override
    public void getVerityCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            contract.showToast("电话不能为空");
        } else if (phone.length() != 11) {
            contract.showToast("手机号码不正确");
        } else {
            mobile = phone;
            IsUserExitRo params = new IsUserExitRo();
            params.setMobile(phone);
            // The OEM code from app resources goes with every request in this flow.
            params.setOemCode(contract.getActivityContext().getResources().getString(R.string.app_oemcode));
            provider.isUserExist(params).subscribe(dataValue -> {
                if (dataValue.isSuccess()) {
                    boolean isExit = dataValue.getData();
                    if (isExit) {
                        getVerifyCode(mobile);
                    } else {
                        contract.showToast("用户不存在");
                    }
                } else {
                    // A failed existence check is only logged; the user gets no toast.
                    Log.e(TAG, dataValue.getDesc());
                }
            }, throwable -> throwable.printStackTrace());

        }
    }

    @Override
    public void next(String phone, String verity) {
    }

    private void getVerifyCode(String phone) {
        GetVerityCodeRo params = new GetVerityCodeRo();
        params.setMobile(phone);
        params.setOemCode(contract.getActivityContext().getString(R.string.app_oemcode));
        Observable<DataValue<String>> registerCode = provider.getForgetCode(params);
        registerCode.subscribe(dataValue -> {
            if (dataValue.isSuccess()) {
                String verityCode = dataValue.getData();
                // The SMS goes to the mobile field, which getVerityCode set before the existence
                // check.
                sendSms(mobile, verityCode);
            } else {
                contract.showToast(dataValue.getDesc());
            }
        }, throwable -> throwable.printStackTrace());
    }

    private void gotoVerityCode(String phone, String verityCode) {
        // Both the phone number and the server-issued code go to the verification screen as
        // extras.
        Intent intent = new Intent(contract.getActivityContext(), GsVerityActivity2.class);
        intent.putExtra("phone", phone);
        intent.putExtra("verityCode", verityCode);
        ((GsForgotPsdContract.BaseView) contract).startNextActivity(intent);
    }

    private void sendSms(String phone, String verifyCode) {

        //动态变量json
        SmsBean sms = new SmsBean();
        sms.setCode(verifyCode);
        // The product text is the app label plus a fixed suffix; it is sent with the code as
        // template variables.
        sms.setProduct(contract.getActivityContext().getResources().getString(R.string.app_label) + "信息");

        SendMsgRo params = new SendMsgRo();
        params.setPhoneNum(phone);
        // This action selects the password-update message; the login flow in
        // GsGetLoginVerityPresenterImpl sends SD_LOGIN_MSG instead.
        params.setAction("SD_UPDATAPWD_MSG");
        // Gson turns the SmsBean fields into the JSON string that the send request carries.
        params.setParamString(new Gson().toJson(sms));
        params.setOemCode(contract.getActivityContext().getResources().getString(R.string.app_oemcode));
        Observable<ReturnValue> sendMsg = provider.sendMsg(params);
        sendMsg.subscribe(dataValue -> {
            // The screen changes only on a successful send; a failed send shows nothing.
            if (dataValue.isSuccess()) {
                contract.showToast("请注意查收");
                gotoVerityCode(phone, verifyCode);
            }
        }, throwable -> throwable.printStackTrace());
    }

}
