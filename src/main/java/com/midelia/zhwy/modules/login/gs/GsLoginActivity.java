/*
 * Runs the login screen. It clears stored user info, fills phone and password from the launching
 * intent, and keeps the login button enabled only while both fields hold text. It checks the
 * password length before passing the credentials to the injected presenter. The presenter is
 * injected and put on the LoveBus in the constructor. It calls back through startCheckActivity,
 * which opens verification for a result, or through startMainActivity, which opens a home screen
 * chosen by app_oemcode. Results are forwarded to the presenter.
 */
package com.midelia.zhwy.modules.login.gs;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.core.PreferencesLoader;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.common.mvp.ToolbarActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.homepage.finger.MainTabActivity;
import com.midelia.zhwy.modules.homepage.gs.GSWLMainActivity;
import com.midelia.zhwy.modules.homepage.lianya.LianYaMainTabActivity;
import com.midelia.zhwy.modules.homepage.mingshi.MsMainTabActivity;
import com.midelia.zhwy.modules.homepage.skd.ShunKangDaMainTabActivity;
import com.midelia.zhwy.modules.login.ILoginContract;
import com.midelia.zhwy.modules.login.ILoginPresenter;
import com.midelia.zhwy.modules.login.finger.dagger.LoginModule;
import com.midelia.zhwy.modules.login.gs.dagger.DaggerGsLoginComponent;
import com.midelia.zhwy.modules.login.utils.LoginUtil;
import com.midelia.zhwy.util.Androids;
import com.midelia.zhwy.util.Toasts;

import javax.inject.Inject;

public class GsLoginActivity extends ToolbarActivity implements ILoginContract {

    @Bind(R.id.btn_login)
    Button btnLogin;
    @Inject
    ILoginPresenter loginPresenter;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.tv_forgot_psd)
    TextView tvForgotPsd;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_psd)
    EditText etPsd;
    private String phone;
    private String password;
    @Bind(R.id.iv_psd)
    ImageView ivPsd;
    /**
     * Holds the value psdVisible passes to LoginUtil next; it starts true and flips after each
     * tap.
     */
    private boolean flag = true;

    public GsLoginActivity() {
        DaggerGsLoginComponent.builder().loginModule(LoginModule.getInstant(this)).build().inject(this);
        // Registration needs loginPresenter already set, so it must follow the inject call.
        LoveBus.getLovelySeat().register(loginPresenter);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_gs_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("");
        setNavigationIcon(R.drawable.ic_arrow_back);
        // Both keys are removed each time this screen opens, so user info and open id from an
        // earlier session are gone before a new login.
        PreferencesLoader.getAppPreferences().remove("USER_INFO");
        PreferencesLoader.getAppPreferences().remove("OPEN_ID");
        // Watchers are attached before initAccount sets the text, so credentials filled from the
        // intent already enable the login button.
        initEvent();
        initAccount();
        Androids.checkForDialog(this,false);
    }

    private void initEvent() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String phone = editable.toString();
                loginEnable(phone,etPsd.getText().toString().trim());
            }
        });

        etPsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String psd = editable.toString();
                // The arguments arrive in the other order here, but loginEnable only requires both
                // to be non-empty, so the result is the same.
                loginEnable(psd,etPhone.getText().toString().trim());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This lets the presenter handle the result of the verification screen, which
        // startCheckActivity opens with request code 0.
        loginPresenter.onActivityResult(requestCode, resultCode, data);
    }

    private void initAccount() {
        etPhone.setText(getIntent().getStringExtra("UserName"));
        etPsd.setText(getIntent().getStringExtra("Pwd"));
    }

    /**
     * Example: phone "138" with psd "" leaves the button disabled; once both are non-empty it is
     * enabled.
     */
    private void loginEnable(String phone, String psd) {
        boolean enable = false;
        if (!TextUtils.isEmpty(psd) && phone != null && phone.length() > 0) {
            enable = true;
        }
        if (enable) {
            btnLogin.setEnabled(true);
        }else {
            btnLogin.setEnabled(false);
        }
    }

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return loginPresenter;
    }

    @OnClick(R.id.btn_login)
    public void login() {
        String  phone = etPhone.getText().toString().trim();
        String  password  = etPsd.getText().toString().trim();
        // The checks run in order: either field empty, password under 6, password over 16. Each
        // shows a toast and stops. Lengths count after trimming, so " 12345 " (5 chars) is too
        // short, while 6 to 16 chars reach the presenter.
        if (phone.length() == 0 || password.length() == 0) {
            Toasts.showShort("用户名或密码不能是空.");
        } else {
            if (password.length() < 6) {
                Toasts.showShort("用户密码至少要6位.");
            } else {
                if (password.length() > 16)
                    Toasts.showShort("用户密码最多16位.");
                else
                    loginPresenter.login(phone, password);
            }
        }
    }

    @OnClick(R.id.iv_psd)
    public void psdVisible() {
        Log.i("psdVisible", "click!");
        // The current flag goes to LoginUtil before it flips, so the first tap passes true and the
        // next passes false.
        LoginUtil.passwordVisible(etPsd, ivPsd, flag);
        flag = !flag;
    }

    @OnClick(R.id.tv_register)
    public void register() {
        GsRegisterActivity.enter(this,etPhone.getText().toString().trim());
    }

    @OnClick(R.id.tv_forgot_psd)
    public void forgotPsd() {
        GsForgotPsdActivity.enter(this,etPhone.getText().toString().trim());
    }

    @Override
    public void startCheckActivity() {
        // The trimmed phone goes along as the "phone" extra, and request code 0 routes the result
        // back through onActivityResult.
        Intent intent = new Intent(this, GsVerityActivity.class);
        intent.putExtra("phone",etPhone.getText().toString().trim());
        startActivityForResult(intent,0);
    }

    @Override
    public void startMainActivity() {
        // The oemcode string picks the home activity: four known codes each map to their own tab
        // screen, and any other value falls back to MainTabActivity. Every branch finishes this
        // screen, so back does not return to login.
        if ("shunkangda".equals(getResources().getString(R.string.app_oemcode))) {
            Intent intent2 = new Intent(this, ShunKangDaMainTabActivity.class);
            startActivity(intent2);
            finish();
        } else if ("lianya".equals(getResources().getString(R.string.app_oemcode))) {
            Intent intent3 = new Intent(this, LianYaMainTabActivity.class);
            startActivity(intent3);
            finish();
        } else if ("gswl".equals(getResources().getString(R.string.app_oemcode))) {
            Intent intent4 = new Intent(this, GSWLMainActivity.class);
            startActivity(intent4);
            finish();
        } else if ("mingshi".equals(getResources().getString(R.string.app_oemcode))) {
            Intent intent5 = new Intent(this, MsMainTabActivity.class);
            startActivity(intent5);
            finish();
        } else {
            Intent intent = new Intent(this, MainTabActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
