/*
 * Collects the new password as the final step of password recovery: the phone and the verification
 * code arrive as intent extras, the user types a password, and confirm passes all three to the
 * set-password presenter. The presenter answers through the ISetPasswordContract methods, reading
 * the password via getPassword and moving on via startNextActivity.
 */
package com.midelia.zhwy.modules.login.gs;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.login.finger.contract.ISetPasswordContract;
import com.midelia.zhwy.modules.login.finger.dagger.ForgetPwdModule;
import com.midelia.zhwy.modules.login.finger.presenter.ISetPasswordPresenter;
import com.midelia.zhwy.modules.login.gs.dagger.DaggerGsForgetResetPwdComponent;
import com.midelia.zhwy.modules.login.utils.LoginUtil;

import javax.inject.Inject;

/**
 * Last step of the forgotten password: takes the new password and sends it with the phone and the
 * code that the screen before checked.
 */
public class GsForgetPwResetPwActivity extends ToolbarActivity implements ISetPasswordContract {

    EditText etPsd;
    ImageView ivPsd;
    Button btnConfirm;

    @Inject
    ISetPasswordPresenter setPasswordPresenter;
    /**
     * Both are read from the intent in onCreate and stay null if the "phone" or "code" extra is
     * missing; they go unchanged to setPassword.
     */
    private String phone;
    private String code;
    /**
     * Starts true and flips after each tap, so successive taps pass true, false, true to
     * LoginUtil.passwordVisible.
     */
    private boolean flag = true;

    /**
     * The component is built with this activity as the ForgetPwdModule argument and injects the
     * presenter before onCreate runs.
     */
    public GsForgetPwResetPwActivity() {
        DaggerGsForgetResetPwdComponent.builder().forgetPwdModule(new ForgetPwdModule(this)).build().inject(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_gs_forgot_psd_3;
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return setPasswordPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etPsd = (EditText) findViewById(R.id.et_psd);
        ivPsd = (ImageView) findViewById(R.id.iv_psd);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        ivPsd.setOnClickListener(v -> psdVisible());
        btnConfirm.setOnClickListener(v -> confirm());
        setNavigationIcon(R.drawable.ic_arrow_back);
        // The presenter's onCreate runs before phone and code are read, so both fields are still
        // null during that call.
        setPasswordPresenter.onCreate(savedInstanceState);
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        etPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enabled only for a non-blank password: " a " trims to "a" and enables it, while
                // "   " trims to "" and disables it. Until the first edit, the button keeps the
                // state the layout gave it.
                btnConfirm.setEnabled(editable.toString().trim().length() > 0);
            }
        });
    }

    @Override
    public boolean canBack() {
        return true;
    }

    public void psdVisible() {
        LoginUtil.passwordVisible(etPsd, ivPsd, flag);
        flag = !flag;
    }

    public void confirm() {
        // The password is read through getPassword, so it is trimmed the same way as in the enable
        // check.
        setPasswordPresenter.setPassword(phone, getPassword(), code);
    }

    @Override
    public String getPassword() {
        return etPsd.getText().toString().trim();
    }

    @Override
    public void startNextActivity(Intent intent) {
        startActivity(intent);
        // finish drops this screen from the back stack, so going back from the next screen does
        // not return here.
        finish();
    }
}
