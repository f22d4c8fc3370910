/*
 * Screen for changing the signed-in user's mobile number. getVerifyCode checks the typed number,
 * locks it, starts a 90-second countdown on the code button and asks the server for a code. On
 * success the code is kept in checkString, and sendSms delivers it to that number. ChangePhonePush
 * compares the typed code with checkString. On a match it passes the new and stored old numbers to
 * the injected presenter's modify, and resetUI restores the starting state.
 */
package com.midelia.zhwy.modules.login.finger;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.R;
import com.midelia.zhwy.common.util.AppPhoneUtils;
import com.midelia.zhwy.common.util.ToastUtil;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.login.finger.contract.IChangePhoneContract;
import com.midelia.zhwy.modules.login.finger.dagger.ChangePhoneModule;
import com.midelia.zhwy.modules.login.finger.dagger.DaggerChangePhoneComponent;
import com.midelia.zhwy.modules.login.finger.dagger.RegisterSetPwComponent;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.vo.SmsBean;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePhoneActivity extends ToolbarActivity implements IChangePhoneContract {
    private static final String TAG = "ChangePhoneActivity";
    /**
     * These view references are looked up in onCreate and stay null before then; the timer
     * callbacks use them, which is fine because the timer is only started from getVerifyCode.
     */
    EditText changePhoneTextView;
    EditText verifyCodeTextView;
    TextView verifyCodeButton;
    TextView changePhoneOkButton;
    /**
     * Code returned by the server in getVerifyCode; null until the first successful request, and
     * set to an empty string by resetUI.
     */
    String checkString;
    /**
     * Read from the stored user info in onCreate; a null user info or login record makes that line
     * throw.
     */
    String oldPhone;
    /**
     * Captured in getVerifyCode at the moment the phone field is locked.
     */
    String newPhone;

    /**
     * Set by the constructor's injection, so it is available before onCreate or providePresenter
     * run.
     */
    @Inject
    RegisterSetPwComponent.IChangePhonePresenter changePhonePresenter;

    /**
     * Injection runs in the constructor, after field initializers such as timer have already been
     * evaluated.
     */
    public ChangePhoneActivity() {
        DaggerChangePhoneComponent.builder()
                .changePhoneModule(ChangePhoneModule.getInstant(this))
                .build().inject(this);
    }

    @Override
    protected RegisterSetPwComponent.IChangePhonePresenter providePresenter() {
        return changePhonePresenter;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("更改手机号");
        changePhoneTextView = (EditText) findViewById(R.id.change_phone_text_view);
        verifyCodeTextView = (EditText) findViewById(R.id.edit_change_verify_code);
        verifyCodeButton = (TextView) findViewById(R.id.change_get_verify_code);
        changePhoneOkButton = (TextView) findViewById(R.id.change_ok_button);

        oldPhone = PreferencesProvider.getUserInfo().getCustLoginVo().getMobile();
        // Confirming stays impossible until getVerifyCode has accepted a number and enabled this
        // button.
        changePhoneOkButton.setEnabled(false);
        verifyCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerifyCode();
            }
        });
        changePhoneOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePhonePush();
            }
        });
    }

    /**
     * Wraps the code and a product label (the app label plus "信息") in an SmsBean, serialises it
     * with Gson and sends it through the basic common API to the trimmed field text. The number is
     * checked again here, and a bad format only shows a toast. Failures are only logged, and a
     * non-success response shows nothing.
     */
    public void sendSms(String verifyCode) {
        SmsBean sms = new SmsBean();
        sms.setCode(verifyCode);
        sms.setProduct(getResources().getString(R.string.app_label) + "信息");
        Gson gson = new Gson();
        String changePhone = changePhoneTextView.getText().toString().trim();
        if (!AppPhoneUtils.matchesPhoneNumber(changePhone)) {
            ToastUtil.show(R.string.phone_format_error);
        } else {
            SelrorelFactory.getBasicCommonApiSingleton().send(changePhone, "SD_LOGIN_MSG",
                    gson.toJson(sms), getResources().getString(R.string.app_oemcode))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(dataValue -> {
                        if (dataValue.isSuccess()) {
                            // 显示已发送的弹框
                            showToast("请注意查收");
                        }
                    }, throwable -> Log.e(TAG, throwable.getMessage()));
        }
    }

    public void getVerifyCode() {
        String changePhone = changePhoneTextView.getText().toString().trim();
        if (!AppPhoneUtils.matchesPhoneNumber(changePhone)) {
            ToastUtil.show(R.string.phone_format_error);
        } else {
            // Locking the field stops the number that received the code from changing before
            // confirmation; the timer's onFinish unlocks it again.
            changePhoneTextView.setEnabled(false);
            changePhoneOkButton.setEnabled(true);
            newPhone = changePhoneTextView.getText().toString();
            // The countdown starts before the request answers, so the button stays blocked for 90
            // seconds even if the request fails.
            timer.start();
            SelrorelFactory.getCommonSingleton().getVerifyCode(changePhone, "SD_LOGIN_MSG")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(dataValue -> {
                                if (dataValue.isSuccess()) {
                                    // The same value is both the expected answer in
                                    // ChangePhonePush and the code that sendSms sends out.
                                    checkString = dataValue.getData();
                                    sendSms(checkString);
                                }
                            },
                            throwable -> Log.e(TAG, throwable.getMessage()));
        }
    }

    public void ChangePhonePush() {
        // All three conditions must hold. The length check matters because resetUI sets
        // checkString to "", so an empty entry would otherwise match after a reset. Example:
        // checkString "4821" and input " 4821 " passes after trimming.
        if (checkString != null && checkString.equals(verifyCodeTextView.getText().toString().trim()) && verifyCodeTextView.getText().toString().trim().length() > 0) {
            // Arguments go new number first, then old number.
            changePhonePresenter.modify(newPhone, oldPhone);
            resetUI();
        } else {
            showToast("验证码输入有误,请重新输入");
        }
    }

    /**
     * Returns the screen to its state before any request and invalidates the last code.
     */
    public void resetUI() {
        changePhoneTextView.setEnabled(true);
        changePhoneOkButton.setEnabled(false);
        checkString = "";
        // cancel stops further ticks but does not run onFinish, so onFinish is called directly to
        // restore the button text, background and clickability.
        timer.cancel();
        timer.onFinish();
    }

    /**
     * Counts down 90 seconds (90 * 1000 ms), ticking every 1000 ms.
     */
    private CountDownTimer timer = new CountDownTimer(90 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 89500 ms remaining shows as 89.
            long second = millisUntilFinished / 1000;
            verifyCodeButton.setText(second + "秒后重新获取");
            verifyCodeButton.setBackgroundResource(R.drawable.bg_yanzhengma_kui);
            // Repeat requests are blocked through clickability rather than the enabled state.
            verifyCodeButton.setClickable(false);
        }

        @Override
        public void onFinish() {
            // Runs at the natural end and from resetUI, and also unlocks the phone field so a
            // different number can be entered.
            verifyCodeButton.setEnabled(true);
            verifyCodeButton.setText("获取验证码");
            verifyCodeButton.setBackgroundResource(R.drawable.bg_yanzhengma);
            verifyCodeButton.setClickable(true);
            changePhoneTextView.setEnabled(true);
        }
    };
}
