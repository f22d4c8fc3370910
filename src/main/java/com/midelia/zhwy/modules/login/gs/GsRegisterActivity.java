/*
 * First registration step: the user enters or receives a phone number, requests a verification
 * code, types it and moves on. The Dagger component is built in the constructor, so
 * registerPresenter exists before any lifecycle call. onCreate binds the views, creates the
 * 120-second countdown, starts the presenter and only then adds the text watchers. Clicks go to
 * the presenter. The activity is handed to RegisterModule, and its IGetVerityCodeContract methods
 * fill fields, start the countdown, open the next screen, and let the presenter read the input
 * back through getMobile and getGetVeriyCode.
 */
package com.midelia.zhwy.modules.login.gs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.login.IHandleVerityPresenter;
import com.midelia.zhwy.modules.login.finger.contract.IGetVerityCodeContract;
import com.midelia.zhwy.modules.login.finger.dagger.RegisterModule;
import com.midelia.zhwy.modules.login.gs.dagger.DaggerGsGetRegisterVeriyComponent;

import javax.inject.Inject;

public class GsRegisterActivity extends ToolbarActivity implements IGetVerityCodeContract {
    private static final String TAG = "GsRegisterActivity";


    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_verity_code)
    TextView tvVerityCode;
    @Bind(R.id.et_verity)
    EditText etVerity;
    @Bind(R.id.btn_next)
    Button btnNext;

    @Inject
    IHandleVerityPresenter registerPresenter;
    private TimeCount timeCount;

    /**
     * Puts the number under the "phone" extra, the same key onCreate reads to prefill etPhone.
     */
    public static void enter(Context context, String mobile) {
        Intent intent = new Intent(context, GsRegisterActivity.class);
        intent.putExtra("phone", mobile);
        context.startActivity(intent);
    }


    public GsRegisterActivity() {
        // Injection runs here rather than in onCreate, so registerPresenter is already set when
        // providePresenter or onCreate use it; the activity passes itself to RegisterModule as the
        // view side.
        DaggerGsGetRegisterVeriyComponent.builder().registerModule(new RegisterModule(this)).build().inject(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_gs_register_1;
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return registerPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("注册账号");
        setNavigationIcon(R.drawable.ic_arrow_back);
        // 120000 ms in 1000 ms steps gives the two-minute resend lockout shown by TimeCount. It is
        // created before the presenter's onCreate and before any click, so timeCountStart finds it
        // set once onCreate has run.
        timeCount = new TimeCount(120000, 1000);
        registerPresenter.onCreate(savedInstanceState);
        String mobile = getIntent().getStringExtra("phone");
        // The phone is filled in before initEvent adds the watchers, so this prefill does not run
        // loginEnable; btnNext keeps its layout state until either field is edited.
        if (!TextUtils.isEmpty(mobile)) {
            etPhone.setText(mobile);
        }
        initEvent();
    }

    private void initEvent() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each watcher passes the text of the field just edited plus the trimmed text of
                // the other field. loginEnable tests both arguments alike, so the two watchers
                // passing them in different orders has no effect.
                String phoneNumber = editable.toString();
                String code = etVerity.getText().toString().trim();
                loginEnable(phoneNumber, code);
            }
        });
        etVerity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String code = editable.toString();
                String phoneNumber = etPhone.getText().toString().trim();
                loginEnable(code, phoneNumber);
            }
        });
    }

    /**
     * 下一步按钮的控制，两个输入都不为空时可用
     * @param first
     * @param second
     */
    private void loginEnable(String first, String second) {
        // The button is enabled only when both strings are non-null and non-empty. For example,
        // first "12" and second "" gives false, so the button stays disabled until the other field
        // is filled too.
        boolean isEnable = false;
        if (!TextUtils.isEmpty(second) && first != null && first.length() > 0) {
            isEnable = true;
        }
        if (isEnable) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @OnClick(R.id.btn_next)
    public void next() {
        // Reads both fields again, trimmed, instead of reusing the watcher values, and hands phone
        // and code to the presenter.
        registerPresenter.next(getMobile(), getGetVeriyCode());
    }

    @OnClick(R.id.tv_verity_code)
    public void verifyCode() {
        // Only the phone is sent. This method does not start the countdown; that happens in
        // timeCountStart.
        registerPresenter.callGetVerity(getMobile());
    }

    @Override
    public void setButtonText(String buttonText) {
        // Only logs; the countdown label is set by TimeCount, not here.
        Log.i(TAG, "setButtonText: " + buttonText);
    }

    @Override
    public void setVerity(String code) {
        // Setting the text fires the etVerity watcher once initEvent has run, so filling a code
        // while a phone is present enables btnNext.
        etVerity.setText(code);
    }

    @Override
    public void setMobile(String mobile) {
        Log.i(TAG, "setMobile: " + mobile);
        etPhone.setText(mobile);
    }

    @Override
    public void startNextActivity(Intent intent) {
        // finish removes this screen after the next one starts, so pressing back from the next
        // screen does not return here.
        startActivity(intent);
        finish();
    }

    @Override
    public void timeCountStart() {
        timeCount.start();
    }

    @Override
    public String getMobile() {
        // Trimmed, so surrounding spaces never reach the presenter.
        return etPhone.getText().toString().trim();
    }

    @Override
    public String getGetVeriyCode() {
        return etVerity.getText().toString().trim();
    }

    /*****
     * 计时器
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the view becomes clickable again with the normal text and
            // background.
            tvVerityCode.setText("获取验证码");
            tvVerityCode.setClickable(true);
            tvVerityCode.setBackgroundResource(R.drawable.bg_yanzhengma);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvVerityCode.setClickable(false);
            // Integer division truncates: with 119400 ms left the label shows 119. Each tick also
            // keeps the view unclickable, so a new code cannot be requested mid-countdown.
            tvVerityCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            tvVerityCode.setBackgroundResource(R.drawable.bg_yanzhengma_kui);
        }
    }

}
