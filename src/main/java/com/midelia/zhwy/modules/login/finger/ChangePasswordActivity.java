/*
 * Change-password screen: the user types the old and new passwords, can reveal both at once with
 * the eye icon, and submits after a confirmation dialog. The presenter is injected in the
 * constructor through a Dagger component built with a module made from this activity, and
 * providePresenter returns it to the base activity. Focus callbacks remember the last focused
 * field so the keyboard can be hidden from it on submit. The contract's confirm closes the screen.
 */
package com.midelia.zhwy.modules.login.finger;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.login.finger.contract.IChangePasswordContract;
import com.midelia.zhwy.modules.login.finger.dagger.ChangePasswordModule;
import com.midelia.zhwy.modules.login.finger.dagger.DaggerChangePasswordComponent;
import com.midelia.zhwy.modules.login.finger.presenter.ChangePasswordPresenterIml;
import com.midelia.zhwy.modules.login.finger.presenter.IChangePasswordPresenter;
import com.midelia.zhwy.ui.interfaceui.CallBackByConfirm;
import com.midelia.zhwy.util.Androids;
import com.midelia.zhwy.widget.CleanPassWordsDialog;

import javax.inject.Inject;

public class ChangePasswordActivity extends ToolbarActivity implements IChangePasswordContract {


    @Bind(R.id.v_barpadding)
    TextView mVBarpadding;
    @Bind(R.id.tv_title)
    TextSwitcher mTvTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.edit_old_password)
    EditText mEditOldPassword;
    @Bind(R.id.img_eye)
    ImageView mImgEye;
    @Bind(R.id.edit_new_password)
    EditText mEditNewPassword;
    @Bind(R.id.img_yanjing)
    ImageView mImgYanjing;
    @Bind(R.id.img_sub)
    TextView mImgSub;

    /**
     * Filled by ChangePasswordActivity_MembersInjector during the constructor's inject call, or
     * replaced later through setShowPhonePresenter.
     */
    @Inject
    IChangePasswordPresenter changePasswordPresenterIml;

    /**
     * True while both fields are masked; isNewVisible flips it on every call.
     */
    private boolean flag = true;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return changePasswordPresenterIml;
    }

    public ChangePasswordActivity() {
        // Injection runs in the constructor, so the presenter field is already set before onCreate
        // runs.
        DaggerChangePasswordComponent.builder().
                changePasswordModule(ChangePasswordModule.getInstant(this))
                .build().inject(this);
    }

    public void setShowPhonePresenter(ChangePasswordPresenterIml changePasswordPresenterIml) {
        this.changePasswordPresenterIml = changePasswordPresenterIml;
    }

    @OnFocusChange(R.id.edit_new_password)
    public void onNewFocusChange(View v, boolean hasFocus) {
        // Losing focus does not clear currentView, so it keeps the last field that gained focus.
        if (hasFocus){
            currentView = v;
        }
    }

    @OnFocusChange(R.id.edit_old_password)
    public void onOldFocusChange(View v, boolean hasFocus) {
        if (hasFocus){
            currentView = v;
        }
    }

    @Override
    public void confirm() {
        finish();
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("修改密码");
    }

    @OnClick({R.id.img_yanjing, R.id.img_sub})
    public void onClick(View view) {
        // Only the two ids in the annotation reach this method; any other id falls through the
        // switch with no effect.
        switch (view.getId()) {
            case R.id.img_yanjing:
                isNewVisible();
                break;
            case R.id.img_sub:
                sub();
                break;
        }
    }

    /**
     * Null until one of the password fields first gains focus; sub passes it to hideSoftInput as
     * it is.
     */
    private View currentView;

    public void sub() {
        Androids.hideSoftInput(ChangePasswordActivity.this,currentView);
        final String oldpass = mEditOldPassword.getText().toString().trim();
        final String newpass = mEditNewPassword.getText().toString().trim();
        // The checks run in order and stop at the first failure, so an empty old password is
        // reported even when the new one is also invalid.
        if ("".equals(oldpass)) {
            Toast.makeText(this, "旧密码不能为空.", Toast.LENGTH_SHORT).show();
        } else if ("".equals(newpass)) {
            Toast.makeText(this, "新密码不能为空.", Toast.LENGTH_SHORT).show();
        } else if (newpass.length() < 6) {
            Toast.makeText(this, "新密码不能少于6位.", Toast.LENGTH_LONG).show();
        } else if (newpass.length() > 16) {
            Toast.makeText(this, "密码不能大于16位", Toast.LENGTH_LONG).show();
        } else {
            CleanPassWordsDialog cleanPassWordsDialog = new CleanPassWordsDialog(this, "确定修改密码吗?");
            // oldpass and newpass are final so the callback can capture them; the presenter is
            // called only from this confirm callback.
            cleanPassWordsDialog.callBack = new CallBackByConfirm() {
                @Override
                public void confirm() {
                    changePasswordPresenterIml.changePassword(oldpass,newpass);
                }
            };
            cleanPassWordsDialog.show();
        }
    }


    public void isNewVisible() {
        // Unlike the single-field screen, this toggles whether or not the fields hold text, and it
        // switches both fields together.
        if (flag) {
            mEditNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mEditOldPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            flag = false;
            mImgYanjing.setImageResource(R.drawable.icon_eye_show);
        } else {
            mEditNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mEditOldPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            flag = true;
            mImgYanjing.setImageResource(R.drawable.icon_eye);
        }
    }
}
