/*
 * Lets the user set a password for a phone number. onCreate reads the phone and code extras from
 * the launching intent, the eye icon toggles whether the password is shown, and submit sends the
 * phone, the trimmed password and the code to the presenter. The presenter answers through
 * startNextActivity, which replaces this screen. Subclasses supply injection through intiDagger,
 * which is called from the constructor.
 */
package com.midelia.zhwy.modules.login.finger;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.login.finger.contract.ISetPasswordContract;
import com.midelia.zhwy.modules.login.finger.presenter.ISetPasswordPresenter;
import com.midelia.zhwy.util.Androids;

public abstract class BaseSetPasswordActivity extends ToolbarActivity implements ISetPasswordContract {
    ISetPasswordPresenter mPresenter;
    @Bind(R.id.edit_pass)
    EditText edit_pass;
    @Bind(R.id.img_yanjing)
    ImageView img_yanjing;

    /**
     * True while the password is masked; isVisible flips it on each toggle that takes effect.
     */
    private boolean flag = true;
    private String phone;
    private String code;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_forgot_password_update;
    }

    public BaseSetPasswordActivity() {
        intiDagger();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = (ISetPasswordPresenter) providePresenter();
        ButterKnife.bind(this);
        // getExtras returns null when the intent carries no extras, so whatever launches this
        // screen must put at least these values.
        phone = getIntent().getExtras().getString("phone");
        code = getIntent().getExtras().getString("code");
    }

    @Override
    public boolean canBack() {
        return true;
    }


    @OnClick(R.id.img_yanjing)
    public void isVisible() {
        // An empty or whitespace-only field leaves both the input type and the icon unchanged.
        if (!TextUtils.isEmpty(edit_pass.getText().toString().trim())) {
            if (flag) {
                edit_pass.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                flag = false;
                img_yanjing.setImageResource(R.drawable.icon_eye_show);
            } else {
                edit_pass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                flag = true;
                img_yanjing.setImageResource(R.drawable.icon_eye);
            }
        }

    }

    @OnClick(R.id.img_sub)
    public void sub() {
        Androids.hideSoftInput(this, edit_pass);
        mPresenter.setPassword(phone, getPassword(), code);
    }


    @Override
    public void startNextActivity(Intent intent) {
        startActivity(intent);
        // Finishing stops back navigation from returning to the password form.
        finish();
    }

    @Override
    public String getPassword() {
        return edit_pass.getText().toString().trim();
    }

    protected abstract void intiDagger();
}
