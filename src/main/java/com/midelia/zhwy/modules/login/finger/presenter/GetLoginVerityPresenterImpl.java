/*
 * Runs the login verification-code screen. callGetVerity checks the number, stores it in mobile
 * and asks the provider for a code, which is stored in code and sent by SMS with the login action.
 * next checks the typed number and code against those fields and hands the code back to the
 * calling screen as the activity result. Unlike the forgot-password flow, no user-existence check
 * is made.
 */
package com.midelia.zhwy.modules.login.finger.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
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
import com.midelia.zhwy.util.WxLoginUtil;
import com.midelia.zhwy.vo.SmsBean;

import javax.inject.Inject;

import rx.Observable;

/**
 * 文件描述： 登录获取验证码
 */

public class GetLoginVerityPresenterImpl extends BasePresenterImpl implements IGetLoginVerityPresenter {


    IGetVerityCodeContract contract;
    ILoginProvider provider;

    /**
     * Both fields start empty and are written by callGetVerity and by the code reply. next
     * compares against them, so it fails until a code has arrived.
     */
    private String mobile = "";
    private String code = "";

    @Inject
    public GetLoginVerityPresenterImpl(IGetVerityCodeContract contract, ILoginProvider provider) {
        this.contract = contract;
        this.provider = provider;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isNeedLogin() {
        return false;
    }


    @Override
    public void callGetVerity(String mobileNum) {
        if (TextUtils.isEmpty(mobileNum)) {
            contract.showToast("电话不能为空");
        } else if (mobileNum.length() != 11) {
            contract.showToast("手机号码不正确");
        } else {
            mobile = mobileNum;
            // mobile is recorded before the request, so next ties the returned code to this
            // number.
            getVerifyCode(mobile);
        }
    }


    @Override
    public void next(String mobileNum, String code) {
        if (TextUtils.isEmpty(mobileNum)) {
            contract.showToast("请输入手机号码");
        } else if (TextUtils.isEmpty(code)) {
            contract.showToast("请输入验证码");
        } else if (!this.code.equals(code)) {
            contract.showToast("验证码不正确");
        } else if (!mobile.equals(mobileNum)) {
            contract.showToast("验证码与手机号不一致");
        } else {
            // The code goes back under the extra key verity with result code 1, then the screen is
            // finished.
            Intent verityIntent = new Intent();
            verityIntent.putExtra("verity", code);
            contract.finishActivityWithResult(1, verityIntent);
            contract.finishActivity();
        }
    }

    @Override
    public void wxLogin() {
        WxLoginUtil.wechatLogin(contract.getActivityContext());
    }

    private void getVerifyCode(String mobile) {
        GetVerityCodeRo params = new GetVerityCodeRo();
        params.setMobile(mobile);
        params.setOemCode(contract.getActivityContext().getResources().getString(R.string.app_oemcode));

        Observable<DataValue<String>> verifyCode = provider.getVerifyCode(params);
        // On success the countdown starts, the code is kept for next, and the SMS is sent to this
        // method's mobile argument. On failure the server's description is shown, and a thrown
        // error is only printed.
        verifyCode.subscribe(dataValue -> {
            if (dataValue.isSuccess()) {
                contract.timeCountStart();
                code = dataValue.getData();
                sendSms(mobile, code);
            } else {
                contract.showToast(dataValue.getDesc());
            }
        }, throwable -> ThrowableExtension.printStackTrace(throwable));
    }

    /**
     * Builds the SMS payload from the code and app_label, serialises it with Gson and sends it
     * with the login action. Only a successful send is reported.
     */
    public void sendSms(String phone, String verifyCode) {
        SmsBean sms = new SmsBean();
        sms.setCode(verifyCode);
        Log.d("sendsms","sendSms: "+contract.getActivityContext().getResources().getString(R.string.app_label));
        sms.setProduct(contract.getActivityContext().getResources().getString(R.string.app_label)+"信息");

        SendMsgRo params = new SendMsgRo();
        params.setPhoneNum(phone);
        params.setAction("SD_LOGIN_MSG");
        params.setParamString(new Gson().toJson(sms));
        params.setOemCode(contract.getActivityContext().getResources().getString(R.string.app_oemcode));


        Observable<ReturnValue> sendMsg = provider.sendMsg(params);

        sendMsg.subscribe(dataValue -> {
            if (dataValue.isSuccess()) {
                contract.showToast("请注意查收");
            }

        }, throwable -> ThrowableExtension.printStackTrace(throwable));
    }
}
