/*
 * Runs the change-password screen: the constructor injects a scoped presenter, onCreate binds the
 * views and forwards the lifecycle to it, and the confirm button hands the trimmed old and new
 * passwords to that presenter. The eye icon toggles visibility of the new password field only,
 * with the flag field tracking which state to switch to next.
 */
package com.midelia.zhwy.modules.login.gs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.login.gs.contract.GsChangePsdContract;
import com.midelia.zhwy.modules.login.gs.dagger.DaggerGsChangePasswordComponent;
import com.midelia.zhwy.modules.login.gs.dagger.GsChangePasswordModule;
import com.midelia.zhwy.modules.login.utils.LoginUtil;
import com.midelia.zhwy.util.Toasts;

import javax.inject.Inject;

/**
 * Changes the logged-in user's password: old and new password go to the presenter, which logs
 * out to the login screen on success.
 */
public class GsChangePasswordActivity extends ToolbarActivity implements GsChangePsdContract.BaseView {

    EditText editOldPassword;
    EditText editNewPassword;
    ImageView ivPsd;
    Button btnConfirm;

    @Inject
    GsChangePsdContract.BasePresenter presenter;
    /**
     * Starts true, so the first tap passes true to LoginUtil.passwordVisible; each tap flips it
     * after the call.
     */
    private boolean flag = true;

    public static void enter(Context context) {
        context.startActivity(new Intent(context, GsChangePasswordActivity.class));
    }

    /**
     * Injection runs in the constructor, before onCreate, so presenter is already set when
     * providePresenter and onCreate read it.
     */
    public GsChangePasswordActivity() {
        DaggerGsChangePasswordComponent.builder().gsChangePasswordModule(GsChangePasswordModule.getInstant(this)).build().inject(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_gs_change_psd;
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editOldPassword = (EditText) findViewById(R.id.edit_old_password);
        editNewPassword = (EditText) findViewById(R.id.edit_new_password);
        ivPsd = (ImageView) findViewById(R.id.iv_psd);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        ivPsd.setOnClickListener(v -> psdVisible());
        btnConfirm.setOnClickListener(v -> confirm());
        setTitle("修改密码");
        setNavigationIcon(R.drawable.ic_arrow_back);
        // The presenter's onCreate runs after the views and listeners are bound, so it can rely on
        // them.
        presenter.onCreate(savedInstanceState);
    }

    @Override
    public boolean canBack() {
        return true;
    }

    public void psdVisible() {
        LoginUtil.passwordVisible(editNewPassword, ivPsd, flag);
        flag = !flag;
    }

    public void confirm() {
        String oldPassword = editOldPassword.getText().toString().trim();
        String newPassword = editNewPassword.getText().toString().trim();
        // Only the old password is checked here; an empty new password still goes to the
        // presenter. Both inputs are trimmed first, so "  " counts as empty, and "  abc " is sent
        // as "abc".
        if (oldPassword.length() == 0) {
            Toasts.showShort("旧密码不能为空.");
        } else {
            presenter.changePassword(oldPassword, newPassword);
        }
    }
}
