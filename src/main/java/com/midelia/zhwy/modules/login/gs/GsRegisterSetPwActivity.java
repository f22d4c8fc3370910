/*
 * Second registration step, where the user picks a password. The launching intent must carry
 * "phone" and "code" extras, which are kept for the whole screen. On submit, phone, trimmed
 * password and code go to the injected ISetPasswordPresenter, and startNextActivity replaces this
 * screen with the next one. The eye icon toggles password visibility through LoginUtil, and the
 * terms link opens GsTermsActivitiy.
 */
package com.midelia.zhwy.modules.login.gs;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.login.finger.contract.ISetPasswordContract;
import com.midelia.zhwy.modules.login.finger.dagger.RegisterModule;
import com.midelia.zhwy.modules.login.finger.presenter.ISetPasswordPresenter;
import com.midelia.zhwy.modules.login.gs.dagger.DaggerGsRegisterSetPwComponent;
import com.midelia.zhwy.modules.login.utils.LoginUtil;
import com.midelia.zhwy.modules.setting.gs.GsTermsActivitiy;

import javax.inject.Inject;

public class GsRegisterSetPwActivity extends ToolbarActivity implements ISetPasswordContract {

    @Bind(R.id.et_psd)
    EditText etPsd;
    @Bind(R.id.iv_psd)
    ImageView ivPsd;
    @Bind(R.id.btn_register)
    Button btnRegister;
    @Bind(R.id.tv_gs_terms)
    TextView tvGsTerms;

    @Inject
    ISetPasswordPresenter setPasswordPresenter;
    private String phone;
    private String code;
    /**
     * Visibility state handed to LoginUtil.passwordVisible. It starts true and flips after every
     * tap, so successive taps pass true, false, true and so on.
     */
    private boolean flag = true;


    public GsRegisterSetPwActivity() {
        DaggerGsRegisterSetPwComponent.builder().registerModule(new RegisterModule(this)).build().inject(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_gs_register_2;
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return setPasswordPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setPasswordPresenter.onCreate(savedInstanceState);
        // getExtras returns null when the intent has no extras, so this screen must be started
        // with them; a missing key just leaves phone or code null.
        phone = getIntent().getExtras().getString("phone");
        code = getIntent().getExtras().getString("code");
        initEvent();
    }

    private void initEvent() {
        etPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed before the length test, so a password of only spaces, such as "   ",
                // leaves btnRegister disabled.
                String psd = editable.toString().trim();
                if (psd.length() > 0) {
                    btnRegister.setEnabled(true);
                } else {
                    btnRegister.setEnabled(false);
                }
            }
        });
    }

    @Override
    public boolean canBack() {
        return true;
    }


    @OnClick(R.id.iv_psd)
    public void isVisible() {
        LoginUtil.passwordVisible(etPsd, ivPsd, flag);
        flag = !flag;
    }

    @OnClick(R.id.btn_register)
    public void sub() {
        // The password is trimmed here too, so the value sent matches the one that enabled the
        // button.
        setPasswordPresenter.setPassword(phone, getPassword(), code);
    }

    @Override
    public void startNextActivity(Intent intent) {
        startActivity(intent);
        finish();
    }

    @Override
    public String getPassword() {
        return etPsd.getText().toString().trim();
    }

    @OnClick(R.id.tv_gs_terms)
    public void gotoTerms() {
        GsTermsActivitiy.enter(this);
    }
}
