/*
 * Drives the forgot-password flow across two screens. On the code screen, callGetVerity checks the
 * number, asks the provider whether the user exists, then requests a code, stores it in verityCode
 * and sends it by SMS. next compares the typed number and code with the stored mobile and
 * verityCode, then opens the reset screen. On the set-password screen, setPassword validates the
 * new password and resetPwd submits it. The view given to the constructor decides which screen's
 * methods can run.
 */
package com.midelia.zhwy.modules.login.finger.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.restapi.vo.core.DataValue;
import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.R;
import com.midelia.zhwy.data.IForgetPwdProvider;
import com.midelia.zhwy.data.ro.ForgetPwdRo;
import com.midelia.zhwy.data.ro.GetVerityCodeRo;
import com.midelia.zhwy.data.ro.IsUserExitRo;
import com.midelia.zhwy.data.ro.SendMsgRo;
import com.midelia.zhwy.event.ChangePassworEvent;
import com.midelia.zhwy.modules.common.mvp.contract.IBaseContract;
import com.midelia.zhwy.modules.common.mvp.presenter.BasePresenterImpl;
import com.midelia.zhwy.modules.login.IHandleVerityPresenter;
import com.midelia.zhwy.modules.login.finger.ForgetPwResetPwActivity;
import com.midelia.zhwy.modules.login.finger.contract.IGetVerityCodeContract;
import com.midelia.zhwy.modules.login.finger.contract.ISetPasswordContract;
import com.midelia.zhwy.modules.login.gs.GsRegisterSetPwActivity;
import com.midelia.zhwy.util.PatternUtils;
import com.midelia.zhwy.util.WxLoginUtil;
import com.midelia.zhwy.vo.SmsBean;

import rx.Observable;

/**
 * 文件描述： 忘记密码
 */

public class ForgetPwdPresenterImpl extends BasePresenterImpl implements IHandleVerityPresenter, ISetPasswordPresenter {
    private static final String TAG = "ForgetPwdPresenterImpl";


    IBaseContract contract;
    /**
     * The constructor fills at most one of these two from contract and leaves the other null. So
     * next and getVerifyCode need an IGetVerityCodeContract view, and setPassword needs an
     * ISetPasswordContract view.
     */
    IGetVerityCodeContract getContract;
    ISetPasswordContract setContract;
    IForgetPwdProvider provider;


    /**
     * Set in callGetVerity once the number passes local checks, before the server answers. next
     * requires the typed number to equal it, and sendSms sends to it.
     */
    private String mobile = "";
    /**
     * Holds the last code returned by the server. It starts empty, and next rejects empty input
     * first, so next cannot succeed until a code has arrived.
     */
    private String verityCode = "";
    private static final String USER_NOT_EXIT = "用户不存在";

    public ForgetPwdPresenterImpl(IBaseContract contract, IForgetPwdProvider provider) {
        this.contract = contract;
        if (this.contract instanceof IGetVerityCodeContract) {
            this.getContract = (IGetVerityCodeContract) contract;
        } else if (this.contract instanceof ISetPasswordContract) {
            this.setContract = (ISetPasswordContract) contract;
        }
        this.provider = provider;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.contract instanceof IGetVerityCodeContract) {
            this.getContract.setTitle("忘记密码");
        } else if (this.contract instanceof ISetPasswordContract) {
            this.setContract.setTitle("设置密码");
        }
    }

    @Override
    public boolean isNeedLogin() {
        return false;
    }

    @Override
    public void callGetVerity(String mobileNum) {
        // Only emptiness and an exact length of 11 are checked here. A 10-character entry gets the
        // wrong-number toast and makes no request.
        if (TextUtils.isEmpty(mobileNum)) {
            contract.showToast("电话不能为空");
        } else if (mobileNum.length() != 11) {
            contract.showToast("手机号码不正确");
        } else {
            mobile = mobileNum;
            IsUserExitRo params = new IsUserExitRo();
            params.setMobile(mobileNum);
            params.setOemCode(contract.getActivityContext().getResources().getString(R.string.app_oemcode));

            // A successful reply with data true goes on to getVerifyCode, and false shows the
            // user-not-found toast. An unsuccessful reply is only logged and a thrown error only
            // printed, so the user sees nothing in those two cases.
            provider.isUserExist(params).subscribe(dataValue -> {
                if (dataValue.isSuccess()) {
                    boolean isExit = dataValue.getData();
                    if (isExit) {

                        getVerifyCode(mobile);

                    } else {
                        contract.showToast(USER_NOT_EXIT);
                    }
                } else {
                    Log.e(TAG, dataValue.getDesc());
                }
            }, throwable -> ThrowableExtension.printStackTrace(throwable));
        }
    }

    @Override
    public void next(String mobileNum, String code) {
        // Checks run in order and stop at the first failure. Example: a code of 5678 was sent to
        // the stored number. Typing 1234 shows the wrong-code toast, and typing 5678 after editing
        // the number shows the mismatch toast.
        if (TextUtils.isEmpty(mobileNum)) {
            getContract.showToast("请输入手机号码");
        } else if (TextUtils.isEmpty(code)) {
            getContract.showToast("请输入验证码");
        } else if (!verityCode.equals(code)) {
            getContract.showToast("验证码不正确");
        } else if (!mobile.equals(mobileNum)) {
            getContract.showToast("验证码与手机号不一致");
        } else {
            // 按渠道选择设置密码页面
            if ("gswl".equals("yyb")) {
                Intent intent = new Intent(getContract.getActivityContext(), GsRegisterSetPwActivity.class);
                intent.putExtra("phone", mobileNum);
                intent.putExtra("code", code);
                getContract.startNextActivity(intent);
            } else {
                // The reset screen receives the verified number and code under the extras keys
                // phone and code.
                Intent intent = new Intent(getContract.getActivityContext(), ForgetPwResetPwActivity.class);
                intent.putExtra("phone", mobileNum);
                intent.putExtra("code", code);
                getContract.startNextActivity(intent);
            }
        }
    }


    @Override
    public void wxLogin() {
        WxLoginUtil.wechatLogin(contract.getActivityContext());
    }


    @Override
    public void setPassword(String mobile, String pw, String code) {
        Log.i("GetLoginVerityPresenter", "getVerifyCode3");
        // Checks run in order: empty, then letters and digits only via PatternUtils, then length 6
        // to 16 inclusive. Example: abc12 has 5 characters and is rejected, while abc123 goes on
        // to resetPwd.
        if (!"".equals(pw)) {
            if (!PatternUtils.matcherNumberAndAlphabet(pw)) {
                setContract.showToast("只能输入数字与字母");
            } else if (pw.length() < 6 || pw.length() > 16) {
                setContract.showToast("请输入6-16位数字或字母");
            } else {
                resetPwd(mobile, pw, code);
            }
        } else {
            setContract.showToast("密码不能为空");
        }
    }

    private void resetPwd(String mobile, String pw, String code) {
        // Uses its arguments, not the mobile and verityCode fields, so on this screen the values
        // come from the caller.
        ForgetPwdRo params = new ForgetPwdRo();
        params.setMobile(mobile);
        params.setNewPwd(pw);
        params.setCode(code);
        Log.i("GetLoginVerityPresenter", "code2");

        Observable<ReturnValue> forgetPwd = provider.forgetPwd(params);
        forgetPwd.subscribe(dataValue -> {

            // On success the screen closes and ChangePassworEvent(true) is posted on LoveBus. A
            // server failure shows its description, and a thrown error shows a network-retry
            // toast.
            if (dataValue.isSuccess()) {
                setContract.showToast("修改密码成功");
                setContract.finishActivity();
                LoveBus.getLovelySeat().post(new ChangePassworEvent(true));
            } else {
                setContract.showToast(dataValue.getDesc());
            }

        }, throwable -> {
            ThrowableExtension.printStackTrace(throwable);
            setContract.showToast("网络异常,请重试");
        });
    }

    private void getVerifyCode(String phone) {
        GetVerityCodeRo params = new GetVerityCodeRo();
        params.setMobile(phone);
        params.setOemCode(getContract.getActivityContext().getString(R.string.app_oemcode));

        Observable<DataValue<String>> registerCode = provider.getForgetCode(params);
        registerCode.subscribe(dataValue -> {
            if (dataValue.isSuccess()) {
                // The countdown starts only once the server has returned a code. The code is
                // stored before sendSms so that next can check it, and the SMS goes to the mobile
                // field rather than the phone argument.
                getContract.timeCountStart();
                verityCode = dataValue.getData();
                sendSms(mobile, verityCode);
            } else {
                getContract.showToast(dataValue.getDesc());
            }
        }, throwable -> ThrowableExtension.printStackTrace(throwable));
    }

    private void sendSms(String phone, String verifyCode) {
        // Packs the code and a product label built from app_label into an SmsBean and serialises
        // it with Gson as the message parameters. It is sent with the update-password action, and
        // only a successful send is reported to the user.
        SmsBean sms = new SmsBean();
        sms.setCode(verifyCode);
        sms.setProduct(contract.getActivityContext().getResources().getString(R.string.app_label)+"信息");

        SendMsgRo params = new SendMsgRo();
        params.setPhoneNum(phone);
        params.setAction("SD_UPDATAPWD_MSG");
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
