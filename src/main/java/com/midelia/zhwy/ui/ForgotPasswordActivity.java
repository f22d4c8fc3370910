/*
 * Runs the first step of a password reset by phone. The user enters a phone number, which is
 * prefilled from the "Phone" extra, requests an SMS code and types it in. next then hands the
 * phone and code to ForgotPasswordUpdateActivity and closes this screen. Requesting a code starts
 * a 120-second TimeCount that disables and relabels the code button until it finishes. onCreate
 * binds views before getBundle writes into edit_phone.
 */
package com.midelia.zhwy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorel.lib.restapi.vo.core.DataValue;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.ToolbarActivity;
import com.midelia.zhwy.util.Androids;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Deprecated
public class ForgotPasswordActivity extends ToolbarActivity {
    @Bind(R.id.edit_verifyCode)
    EditText edit_verifyCode;
    @Bind(R.id.edit_phone)
    EditText edit_phone;
    @Bind(R.id.tv_verifyCode)
    TextView tv_verifyCode;
    /**
     * This is the view passed to Androids.hideSoftInput in next. It starts as edit_verifyCode and
     * is updated by the focus listeners in init.
     */
    private View currentView;
    /**
     * Created once in onCreate and reused, so each code request restarts the same countdown.
     */
    private TimeCount timeCount;

    @Override
    public boolean isNeedLogin() {
        return false;
    }

    /**
     * The code field records itself only when it gains focus, while the phone field records itself
     * on every focus change.
     */
    private void init() {
        edit_verifyCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    currentView = v;
                }
            }
        });
        edit_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                currentView = v;
            }
        });
    }

    private void getBundle() {
        edit_phone.setText(getIntent().getStringExtra("Phone"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The total is 120000 ms and the tick interval is 1000 ms, so onTick fires about once a
        // second for two minutes.
        timeCount = new TimeCount(120000, 1000);
        // Binding must come before getBundle and the currentView assignment, which both use bound
        // fields.
        ButterKnife.bind(this);
        setTitle("忘记密码");
        getBundle();
        currentView = edit_verifyCode;
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_forgot_password;
    }

    @OnClick(R.id.img_next)
    public void next() {
        Androids.hideSoftInput(this, currentView);
        // The phone is checked first, so with both fields blank only the phone prompt is shown.
        // Whitespace-only input counts as empty because of trim.
        if (TextUtils.isEmpty(edit_phone.getText().toString().trim())) {
            Toast.makeText(ForgotPasswordActivity.this, "请输入手机号码.", Toast.LENGTH_LONG)
                    .show();
        } else if (TextUtils.isEmpty(edit_verifyCode.getText().toString()
                .trim())) {
            Toast.makeText(ForgotPasswordActivity.this, "请获取验证码.", Toast.LENGTH_LONG)
                    .show();
        } else if (!TextUtils.isEmpty(edit_phone.getText().toString().trim())
                && !TextUtils.isEmpty(edit_verifyCode.getText().toString()
                .trim())) {
            Intent intent = new Intent(this, ForgotPasswordUpdateActivity.class);
            // The keys "phone" and "code" are the ones ForgotPasswordUpdateActivity.onCreate reads
            // back. They are lowercase, unlike the "Phone" key read in getBundle.
            intent.putExtra("phone", edit_phone.getText().toString().trim());
            intent.putExtra("code", edit_verifyCode.getText().toString()
                    .trim());
            startActivity(intent);
            // This screen is finished so that Back from the update screen does not return here.
            this.finish();
        }
    }

    @OnClick(R.id.tv_verifyCode)
    public void verifyCode() {
        // The trimmed phone number is sent. A blank field shows a toast and neither starts the
        // countdown nor sends a request.
        if (!TextUtils.isEmpty(edit_phone.getText().toString().trim())) {
            getVerifyCode(edit_phone.getText().toString().trim());
        } else {
            Toast.makeText(ForgotPasswordActivity.this, "电话不能为空", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The countdown starts before the request and runs whether or not the request succeeds. A
     * failed request is reported with a toast.
     */
    public void getVerifyCode(String phone) {
        timeCount.start();

        // The request carries the fixed message type "SD_UPDATAPWD_MSG" and the app_oemcode string
        // resource along with the phone number.
        Observable<DataValue<String>> dataValueObservable = SelrorelFactory.getBasicCommonApiSingleton().getVerifyCode(phone, "SD_UPDATAPWD_MSG", getResources().getString(R.string.app_oemcode));
        // The call runs on the io scheduler and its callbacks run on the main thread, where
        // showToast is called. A response that is not a success shows nothing.
        dataValueObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            if (data.isSuccess()) {
                showToast("请注意查收");
            }
        }, throwable -> showToast("获取验证码失败"));

    }

    /**
     * This is an inner, non-static class, which lets it reach tv_verifyCode on the enclosing
     * activity.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the original label, clickability and background once the countdown ends.
            tv_verifyCode.setText("获取验证码");
            tv_verifyCode.setClickable(true);
            tv_verifyCode.setBackgroundResource(R.drawable.bg_yanzhengma);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Clickability is turned off on every tick, so the button stays disabled until
            // onFinish.
            tv_verifyCode.setClickable(false);
            // For example, 45000 ms remaining gives 45000 / 1000 = 45, shown as "45秒后重新获取".
            tv_verifyCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            tv_verifyCode.setBackgroundResource(R.drawable.bg_yanzhengma_kui);
        }
    }
}
