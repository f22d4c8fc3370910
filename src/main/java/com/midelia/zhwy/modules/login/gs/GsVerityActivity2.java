/*
 * Drives the verification-code step of password recovery for a phone number fixed by the intent:
 * tapping the code label asks the presenter to send a code, and confirm passes the phone and the
 * trimmed code to the presenter's next step. The presenter talks back through
 * IGetVerityCodeContract, which lets it fill in the code, relabel the confirm button, start the
 * resend countdown and open the next screen. While the countdown runs, the code label stays
 * locked.
 */
package com.midelia.zhwy.modules.login.gs;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.login.finger.contract.IGetVerityCodeContract;
import com.midelia.zhwy.modules.login.finger.dagger.LoginModule;
import com.midelia.zhwy.modules.login.gs.dagger.DaggerGsGetVerityComponent2;
import com.midelia.zhwy.modules.login.gs.presenter.GsGetLoginVerityPresenterImpl;

import javax.inject.Inject;

/**
 * Code check of the forgotten password: the phone comes fixed from the intent; the code asked for
 * here is checked, then the new password is set on the next screen.
 */
public class GsVerityActivity2 extends ToolbarActivity implements IGetVerityCodeContract {
    private static final String TAG = "GsVerityActivity2";
    EditText etVerity;
    TextView tvVerityCode;
    Button btnConfirm;
    @Inject
    GsGetLoginVerityPresenterImpl loginVerityPresenter;
    /**
     * Set once from the "phone" extra; getMobile returns it, and setMobile does not change it.
     */
    private String phone;
    /**
     * Created in onCreate but only started in timeCountStart, so the countdown begins only when
     * that contract method is called.
     */
    private TimeCount timeCount;

    public GsVerityActivity2() {
        DaggerGsGetVerityComponent2.builder().loginModule(new LoginModule(this)).build().inject(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_gs_forgot_psd_2;
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return loginVerityPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etVerity = (EditText) findViewById(R.id.et_verity);
        tvVerityCode = (TextView) findViewById(R.id.tv_verity_code);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        tvVerityCode.setOnClickListener(v -> getVerityCode());
        btnConfirm.setOnClickListener(v -> confirm());
        setNavigationIcon(R.drawable.ic_arrow_back);
        phone = getIntent().getStringExtra("phone");
        // 120000 ms in 1000 ms steps: the label counts down roughly 120 seconds, relabelled on
        // each tick, then onFinish resets it.
        timeCount = new TimeCount(120000, 1000);
        loginVerityPresenter.onCreate(savedInstanceState);
        etVerity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Unlike the password screen, the length is checked without trimming, so a code of
                // only spaces enables the button, though getGetVeriyCode later trims it to "".
                btnConfirm.setEnabled(editable.length() > 0);
            }
        });
    }

    public void confirm() {
        loginVerityPresenter.next(getMobile(), getGetVeriyCode());
    }

    public void getVerityCode() {
        // The code request uses the phone from the intent, not anything typed on this screen.
        loginVerityPresenter.callGetVerity(getMobile());
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    public void setButtonText(String buttonText) {
        // Relabels the confirm button, not the code label that the countdown controls.
        btnConfirm.setText(buttonText);
    }

    @Override
    public void setVerity(String code) {
        etVerity.setText(code);
    }

    @Override
    public void setMobile(String mobile) {
        // Only logs the value; the phone used for requests stays the one from the intent.
        Log.i(TAG, "setMobile: " + mobile);
    }

    @Override
    public void startNextActivity(Intent intent) {
        startActivity(intent);
        // finish keeps this step off the back stack once the next screen opens.
        finish();
    }

    @Override
    public void timeCountStart() {
        timeCount.start();
    }

    @Override
    public String getMobile() {
        return phone;
    }

    @Override
    public String getGetVeriyCode() {
        return etVerity.getText().toString().trim();
    }

    /**
     * Blocks resending while it runs: each tick makes the code label unclickable and shows the
     * remaining seconds on the greyed background, and onFinish restores the label text,
     * clickability and normal background.
     */
    private class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvVerityCode.setText("获取验证码");
            tvVerityCode.setClickable(true);
            tvVerityCode.setBackgroundResource(R.drawable.bg_yanzhengma);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvVerityCode.setClickable(false);
            // Integer division floors the seconds: with 119500 ms left the label shows 119.
            tvVerityCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            tvVerityCode.setBackgroundResource(R.drawable.bg_yanzhengma_kui);
        }
    }
}
