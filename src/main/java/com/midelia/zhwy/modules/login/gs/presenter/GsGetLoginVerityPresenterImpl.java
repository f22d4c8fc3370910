/*
 * Presenter for the phone-verification screen that leads to password reset. It sets the screen
 * title, requests a code for a valid phone number, keeps the server's code in the code field,
 * starts the countdown and sends the code by SMS. next compares what the user typed with that
 * stored code and, on a match, opens GsForgetPwResetPwActivity with the phone and code. Until
 * getVerifyCode succeeds the field is empty, so next rejects every input. The constructor is
 * marked for injection and is built by the matching Factory.
 */
package com.midelia.zhwy.modules.login.gs.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.R;
import com.midelia.zhwy.data.ILoginProvider;
import com.midelia.zhwy.data.ro.GetVerityCodeRo;
import com.midelia.zhwy.data.ro.SendMsgRo;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.login.IGetLoginVerityPresenter;
import com.midelia.zhwy.modules.login.finger.contract.IGetVerityCodeContract;
import com.midelia.zhwy.modules.login.gs.GsForgetPwResetPwActivity;
import com.midelia.zhwy.util.WxLoginUtil;
import com.midelia.zhwy.vo.SmsBean;

import javax.inject.Inject;

import rx.Observable;

public class GsGetLoginVerityPresenterImpl extends BasePresenterImpl implements IGetLoginVerityPresenter {
    private static final String TAG = "GetLoginVerityPresenter";
    private IGetVerityCodeContract contract;
    private ILoginProvider provider;
    /**
     * Empty until a code arrives; each later successful request overwrites it, so only the latest
     * code is accepted.
     */
    private String code = "";

    @Inject
    public GsGetLoginVerityPresenterImpl(IGetVerityCodeContract contract, ILoginProvider provider) {
        this.contract = contract;
        this.provider = provider;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base setup runs before the title and button text are set on the view.
        super.onCreate(savedInstanceState);
        contract.setTitle("验证手机号码");
        contract.setButtonText("确定");
    }


    @Override
    public boolean isNeedLogin() {
        // This screen can be used without a session.
        return false;
    }

    @Override
    public void callGetVerity(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            contract.showToast("电话不能为空");
        } else if (mobile.length() != 11) {
            contract.showToast("手机号码不正确");
        } else {
            getVerifyCode(mobile);
        }
    }

    @Override
    public void next(String mobile, String code) {
        if (TextUtils.isEmpty(code)) {
            contract.showToast("请输入验证码");
        } else if (TextUtils.isEmpty(this.code) || !this.code.equals(code)) {
            contract.showToast("验证码不正确");
        } else {

            Log.i(TAG, "getVerifyCode2: code accepted");
            Intent intent = new Intent(contract.getActivityContext(), GsForgetPwResetPwActivity.class);
            intent.putExtra("phone", mobile);
            intent.putExtra("code", code);
            contract.startNextActivity(intent);
        }
    }

    @Override
    public void wxLogin() {
        // WeChat login is handed entirely to WxLoginUtil using the activity context.
        WxLoginUtil.wechatLogin(contract.getActivityContext());
    }

    private void getVerifyCode(String mobile) {
        GetVerityCodeRo params = new GetVerityCodeRo();
        params.setMobile(mobile);
        params.setOemCode(contract.getActivityContext().getResources().getString(R.string.app_oemcode));
        Observable<DataValue<String>> verifyCode = provider.getVerifyCode(params);
        verifyCode.subscribe(dataValue -> {
            if (dataValue.isSuccess()) {
                // The countdown starts only after the server returns a code, not when the request
                // is made.
                contract.timeCountStart();
                code = dataValue.getData();
                Log.i(TAG, "getVerifyCode: code received");
                sendSms(mobile, code);
            } else {
                contract.showToast(dataValue.getDesc());
            }
        }, throwable -> throwable.printStackTrace());
    }


    public void sendSms(String phone, String verifyCode) {
        //动态变量json
        SmsBean sms = new SmsBean();
        sms.setCode(verifyCode);
        sms.setProduct(contract.getActivityContext().getResources().getString(R.string.app_label) + "信息");

        SendMsgRo params = new SendMsgRo();
        params.setPhoneNum(phone);
        // The login-message action; the forgot-password presenter sends SD_UPDATAPWD_MSG for its
        // message instead.
        params.setAction("SD_LOGIN_MSG");
        params.setParamString(new Gson().toJson(sms));
        params.setOemCode(contract.getActivityContext().getResources().getString(R.string.app_oemcode));
        Observable<ReturnValue> sendMsg = provider.sendMsg(params);
        sendMsg.subscribe(dataValue -> {
            // Only a successful send shows a toast; failures and errors give no feedback beyond
            // the printed stack trace.
            if (dataValue.isSuccess()) {
                contract.showToast("请注意查收");
            }
        }, throwable -> throwable.printStackTrace());
    }
}
