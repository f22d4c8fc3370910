/*
 * Handles a phone-plus-verification-code step. The phone field is prefilled from the launching
 * intent, tapping the code label asks the presenter to send a code, and tapping next hands the
 * trimmed phone and code to the presenter. The presenter calls back through the contract methods
 * to fill fields, relabel the button, start the resend countdown or open the next screen.
 * Subclasses implement intiDagger, which runs from the constructor, before onCreate casts the
 * result of providePresenter to IHandleVerityPresenter.
 */
package com.midelia.zhwy.modules.login.finger;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.login.IHandleVerityPresenter;
import com.midelia.zhwy.modules.login.finger.contract.IGetVerityCodeContract;
import com.midelia.zhwy.util.Androids;

public abstract class BaseGetVerityCodeActivity extends ToolbarActivity implements IGetVerityCodeContract {
    @Bind(R.id.edit_verifyCode)
    EditText edit_verifyCode;
    @Bind(R.id.edit_phone)
    EditText edit_phone;
    @Bind(R.id.tv_verifyCode)
    TextView tv_verifyCode;
    @Bind(R.id.img_next)
    Button btnNext;
    @Bind(R.id.iv_wechat_login)
    ImageView ivWxLogin;
    @Bind(R.id.lin_other)
    LinearLayout linOther;
    IHandleVerityPresenter mPresenter;
    private TimeCount timeCount;
    protected View currentView;

    public BaseGetVerityCodeActivity() {
        intiDagger();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the subclass's presenter does not implement
        // IHandleVerityPresenter.
        mPresenter = (IHandleVerityPresenter) providePresenter();
        // Binding must come before getBundle, which writes into edit_phone.
        ButterKnife.bind(this);
        getBundle();
        // 120000 ms in total with a 1000 ms interval gives a 120-second resend lockout with one
        // onTick per second.
        timeCount = new TimeCount(120000, 1000);// 构造CountDownTimer对象
        basePresenter.onCreate(savedInstanceState);

        //隐藏微信
        if ("yyb".equals("yyb")){
            linOther.setVisibility(View.GONE);
            ivWxLogin.setVisibility(View.GONE);
        }else {
            linOther.setVisibility(View.GONE);
            ivWxLogin.setVisibility(View.GONE);
        }
    }

    private void getBundle() {
        edit_phone.setText(getIntent().getStringExtra("phone"));
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_forgot_password;
    }

    @OnClick(R.id.iv_wechat_login)
    public void wxLogin() {
        mPresenter.wxLogin();
    }

    @OnClick(R.id.img_next)
    public void next() {
        Androids.hideSoftInput(this, currentView);
        mPresenter.next(getMobile(), getGetVeriyCode());
    }

    @OnClick(R.id.tv_verifyCode)
    public void verifyCode() {
        Androids.hideSoftInput(this, currentView);
        mPresenter.callGetVerity(getMobile());
    }

    @Override
    public void setButtonText(String text) {
        btnNext.setText(text);
    }

    @Override
    public void setVerity(String verity) {
        edit_verifyCode.setText(verity);
    }

    @Override
    public void setMobile(String mobile) {
        edit_phone.setText(mobile);
    }

    @Override
    public void startNextActivity(Intent intent) {
        startActivity(intent);
        // Finishing here removes this screen, so pressing back on the next activity does not
        // return to it.
        finish();
    }


    @Override
    public void timeCountStart() {
        timeCount.start();
    }

    @Override
    public String getMobile() {
        // Trimming keeps spaces the user typed around the number from reaching the presenter.
        return edit_phone.getText().toString().trim();
    }

    @Override
    public String getGetVeriyCode() {
        return edit_verifyCode.getText().toString().trim();
    }

    protected abstract void intiDagger();

    /*定义一个倒计时的内部类*/
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the original label, makes it tappable again and switches back to the active
            // background.
            tv_verifyCode.setText("获取验证码");
            tv_verifyCode.setClickable(true);
            tv_verifyCode.setBackgroundResource(R.drawable.bg_yanzhengma);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Turning off clickability on every tick blocks repeat code requests until onFinish
            // turns it back on.
            tv_verifyCode.setClickable(false);
            // Integer division truncates: with 119500 ms left the label shows 119 followed by the
            // resend text.
            tv_verifyCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            tv_verifyCode.setBackgroundResource(R.drawable.bg_yanzhengma_kui);
        }
    }
}
