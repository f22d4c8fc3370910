/*
 * Runs the second step of a password reset. It reads the phone and SMS code that
 * ForgotPasswordActivity passed as extras, then takes a new password. sub checks that the password
 * is 6 to 16 characters and sends it with the phone and code through forgetPwd. On success it
 * opens a login screen and closes itself. The eye icon toggles between masked and plain display.
 */
package com.midelia.zhwy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorel.lib.restapi.vo.core.ReturnValue;
import com.midelia.zhwy.SelrorelFactory;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.ToolbarActivity;
import com.midelia.zhwy.modules.login.finger.LoginActivity;
import com.midelia.zhwy.modules.login.gs.GsLoginActivity;
import com.midelia.zhwy.util.Androids;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Deprecated
public class ForgotPasswordUpdateActivity extends ToolbarActivity {
    private String phone;
    private String code;
    @Bind(R.id.edit_pass)
    EditText edit_pass;
    @Bind(R.id.img_yanjing)
    ImageView img_yanjing;

    @Override
    public boolean isNeedLogin() {
        return false;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_forgot_password_update;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // getExtras must be non-null here, which holds when the screen is started the way
        // ForgotPasswordActivity.next starts it.
        phone = getIntent().getExtras().getString("phone");
        code = getIntent().getExtras().getString("code");
        setTitle("忘记密码");
    }

    @Override
    public boolean canBack() {
        return true;
    }

    /**
     * true means the password is currently masked, so the next tap on the eye reveals it.
     */
    private boolean flag = true;

    @OnClick(R.id.img_yanjing)
    public void isVisible() {
        // The toggle only acts when the field holds non-blank text. Otherwise the tap leaves both
        // the input type and the icon unchanged.
        if (!TextUtils.isEmpty(edit_pass.getText().toString().trim())) {
            if (flag) {
                edit_pass
                        .setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                flag = false;
                img_yanjing.setImageResource(R.drawable.icon_eye_show);
            } else {
                edit_pass
                        .setInputType(InputType.TYPE_CLASS_TEXT
                                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                flag = true;
                img_yanjing.setImageResource(R.drawable.icon_eye);
            }
        }
    }

    @OnClick(R.id.img_sub)
    public void sub() {
        Androids.hideSoftInput(this, edit_pass);
        if (!edit_pass.getText().toString().trim().equals("")) {
            // The length is taken from the untrimmed field while the trimmed text is sent. For
            // example, "12345" (5) is rejected, while "123456" (6) through a 16-character value is
            // accepted.
            if (edit_pass.length() > 5 && edit_pass.length() < 17) {
                initData(edit_pass.getText().toString().trim());
            } else {
                Toast.makeText(ForgotPasswordUpdateActivity.this, "请输入6-16位数字或字母", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(ForgotPasswordUpdateActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    private void initData(String newpass) {

        // The phone and code stored in onCreate are sent together with the new password.
        Observable<ReturnValue> forgetPwd = SelrorelFactory.getBasicCommonApiSingleton().forgetPwd(phone, newpass, code);
        forgetPwd.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
            if (data.isSuccess()) {
                showToast("修改成功，请登录");
                Intent intent;
                if ("gswl".equals("yyb")) {
                    intent = new Intent(ForgotPasswordUpdateActivity.this, GsLoginActivity.class);
                } else {
                    intent = new Intent(ForgotPasswordUpdateActivity.this, LoginActivity.class);
                }
                // After a successful reset, a login screen is started and this one is finished so
                // that Back does not return to it.
                startActivity(intent);
                finish();
            } else {
                // A non-success response and a thrown error both end in the same "修改失败" toast.
                showToast("修改失败");
            }
        }, throwable -> showToast("修改失败"));

    }

}
