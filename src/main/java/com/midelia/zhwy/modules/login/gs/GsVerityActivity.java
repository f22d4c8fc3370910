/*
 * Verification step for a phone number passed in by the caller: the user requests a code, types
 * it, and confirm sends phone and code to the injected GetLoginVerityPresenterImpl. Injection,
 * with a LoginModule built from this activity, happens in the constructor. onCreate binds the
 * views, reads the phone extra, creates the 120-second countdown, starts the presenter and then
 * adds the watcher that enables btnConfirm. Unlike the registration screen, the phone is not
 * editable here: getMobile returns the intent value and setMobile only logs.
 */
package com.midelia.zhwy.modules.login.gs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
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
import com.midelia.zhwy.modules.login.finger.contract.IGetVerityCodeContract;
import com.midelia.zhwy.modules.login.finger.dagger.LoginModule;
import com.midelia.zhwy.modules.login.finger.presenter.GetLoginVerityPresenterImpl;
import com.midelia.zhwy.modules.login.gs.dagger.DaggerGsGetVerityComponent;

import javax.inject.Inject;

public class GsVerityActivity extends ToolbarActivity implements IGetVerityCodeContract {
    private static final String TAG = "GsVerityActivity";
    @Bind(R.id.et_verity)
    EditText etVerity;
    @Bind(R.id.tv_verity_code)
    TextView tvVerityCode;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Inject
    GetLoginVerityPresenterImpl loginVerityPresenter;
    private String phone;
    private TimeCount timeCount;
    private String verityCode;


    public GsVerityActivity() {
        // Building the component here sets loginVerityPresenter before providePresenter or
        // onCreate can use it.
        DaggerGsGetVerityComponent.builder().loginModule(new LoginModule(this)).build().inject(this);
    }

    /**
     * Packs both values under keys of the same names; the "phone" key is the one onCreate reads
     * into phone.
     */
    public static void enter(Context context, String phone,String verityCode) {
        Intent intent = new Intent(context, GsVerityActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("verityCode",verityCode);
        context.startActivity(intent);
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
        ButterKnife.bind(this);
        // 设置标题
        setTitle("验证手机号码");
        // 设置左上角图标
        setNavigationIcon(R.drawable.ic_arrow_back);
        // 获取电话号码
        phone = getIntent().getStringExtra("phone");
        // 初始化倒计时
        timeCount = new TimeCount(120000, 1000);
        // The presenter starts only after the views, phone and timeCount are set, so any callback
        // it makes from its own onCreate finds them ready.
        loginVerityPresenter.onCreate(savedInstanceState);
        initEvent();
    }


    private void initEvent() {
        etVerity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String verity = editable.toString();
                // The raw text is tested, so spaces alone count as input and enable btnConfirm.
                if (verity.length() > 0) {
                    btnConfirm.setEnabled(true);
                } else {
                    btnConfirm.setEnabled(false);
                }
            }
        });
    }


    @OnClick(R.id.btn_confirm)
    public void confirm() {
        // The phone comes from the intent and the code comes untrimmed from the field.
        loginVerityPresenter.next(getMobile(), getGetVeriyCode());
    }

    @OnClick(R.id.tv_verity_code)
    public void getVerityCode() {
        // Requests a code for the intent phone; the countdown starts only through timeCountStart.
        loginVerityPresenter.callGetVerity(getMobile());
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    public void setButtonText(String buttonText) {
        Log.i(TAG, "setButtonText: " + buttonText);
    }

    @Override
    public void setVerity(String code) {
        etVerity.setText(code);
    }

    @Override
    public void setMobile(String mobile) {
        // Only logs, because this screen has no phone field to fill.
        Log.i(TAG, "setMobile: " + mobile);
    }

    @Override
    public void startNextActivity(Intent intent) {
        // finish drops this screen once the next one has been started.
        startActivity(intent);
        finish();
    }

    @Override
    public void timeCountStart() {
        timeCount.start();
    }

    @Override
    public String getMobile() {
        // This is null if the activity was started without a "phone" extra.
        return phone;
    }

    @Override
    public String getGetVeriyCode() {
        return etVerity.getText().toString();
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
            tvVerityCode.setText("获取验证码");
            tvVerityCode.setClickable(true);
            tvVerityCode.setBackgroundResource(R.drawable.bg_yanzhengma);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvVerityCode.setClickable(false);
            // With 1000 ms ticks the label counts down in whole seconds; for example, 45800 ms
            // left shows 45.
            tvVerityCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            tvVerityCode.setBackgroundResource(R.drawable.bg_yanzhengma_kui);
        }
    }

}
