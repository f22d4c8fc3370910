/*
 * Login screen: it takes a phone number and a password, checks them locally, and passes the login
 * to an injected presenter. The presenter then calls back through ILoginContract to open a
 * verification screen or the brand's home screen. The constructor injects the presenter and
 * registers it on the bus before any lifecycle call. onCreate then binds the views, clears the
 * stored session keys, pre-fills the fields and sets up the inputs. currentView tracks the input
 * that last gained focus, so submit can hide the keyboard from it.
 */
package com.midelia.zhwy.modules.login.finger;

import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorel.lib.core.LoveBus;
import com.selrorel.lib.core.PreferencesLoader;
import com.midelia.zhwy.BuildConfig;
import com.midelia.zhwy.R;
import com.midelia.zhwy.common.util.AppPhoneUtils;
import com.midelia.zhwy.common.util.ToastUtil;
import com.midelia.zhwy.modules.common.mvp.BaseActivity;
import com.midelia.zhwy.modules.common.mvp.presenter.IBaseActivityPresenter;
import com.midelia.zhwy.modules.homepage.finger.MainTabActivity;
import com.midelia.zhwy.modules.homepage.gs.GSWLMainActivity;
import com.midelia.zhwy.modules.homepage.lianya.LianYaMainTabActivity;
import com.midelia.zhwy.modules.homepage.mingshi.MsMainTabActivity;
import com.midelia.zhwy.modules.homepage.skd.ShunKangDaMainTabActivity;
import com.midelia.zhwy.modules.login.ILoginContract;
import com.midelia.zhwy.modules.login.ILoginPresenter;
import com.midelia.zhwy.modules.login.finger.dagger.DaggerLoginComponent;
import com.midelia.zhwy.modules.login.finger.dagger.LoginModule;
import com.midelia.zhwy.modules.login.finger.presenter.LoginPresenterImpl;
import com.midelia.zhwy.util.Androids;
import com.midelia.zhwy.util.Toasts;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity implements ILoginContract {


    @Bind(R.id.edit_phone)

    EditText edit_phone;

    @Bind(R.id.edit_pass)

    EditText edit_pass;

    @Bind(R.id.img_sub)

    Button img_subButton;


    @Bind(R.id.phoneImageView)

    ImageView phoneImageView;


    @Bind(R.id.passWordImageView)

    ImageView passWordImageView;

    @Bind(R.id.tv_register)

    TextView tvRegister;

    @Bind(R.id.iv_wechat_login)
    ImageView ivWxLogin;
    @Bind(R.id.lin_other)
    LinearLayout linOther;
    /**
     * Points to the EditText that last gained focus; init starts it at edit_phone, and the focus
     * listeners update it but never clear it.
     */
    private View currentView;

    @Inject
    ILoginPresenter loginPresenter;

    @Override
    protected IBaseActivityPresenter providePresenter() {
        return loginPresenter;
    }

    /**
     * Injection runs in the constructor, so loginPresenter is set before onCreate and before
     * providePresenter can be asked for it. Registering on LoveBus must come after inject, or a
     * null presenter would be registered.
     */
    public LoginActivity() {
        DaggerLoginComponent
                .builder()
                .loginModule(LoginModule.getInstant(this))
                .build()
                .inject(this);
        LoveBus.getLovelySeat().register(loginPresenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView because views are found in the inflated layout; every
        // view access below depends on it.
        ButterKnife.bind(this);
        // Both branches leave the other-login row and the WeChat icon GONE; only the "yyb" flavor
        // also attaches a click handler that calls the presenter's wxLogin.
        if ("yyb".equals(BuildConfig.FLAVOR)) {
            linOther.setVisibility(View.GONE);
            ivWxLogin.setVisibility(View.GONE);
            ivWxLogin.setOnClickListener(view -> {
                loginPresenter.wxLogin();
            });
        } else {
            linOther.setVisibility(View.GONE);
            ivWxLogin.setVisibility(View.GONE);
        }
        // The stored USER_INFO and OPEN_ID entries are removed every time this screen is created,
        // before any login attempt.
        PreferencesLoader.getAppPreferences().remove("USER_INFO");
        PreferencesLoader.getAppPreferences().remove("OPEN_ID");

        // initAccount runs before init, so the pre-filled text is already there when the focus
        // listeners and the currentView default are set up.
        initAccount();
        init();
        Androids.checkForDialog(this, false); //检查更新
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化登录账号
     */
    private void initAccount() {
        // The fields are filled from the "UserName" and "Pwd" extras of the launching intent, so a
        // caller can open the screen with credentials already entered.
        edit_phone.setText(getIntent().getStringExtra("UserName"));
        edit_pass.setText(getIntent().getStringExtra("Pwd"));
    }


    private void init() {

        // When a field gains focus, its icon switches to the "in" drawable and it becomes
        // currentView. Losing focus only switches the icon back to "out".
        edit_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override

            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {

                    phoneImageView.setImageResource(R.drawable.icon_phone_in);

                    currentView = edit_phone;

                } else {

                    phoneImageView.setImageResource(R.drawable.icon_phone_out);

                }

            }

        });


        edit_pass.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override

            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {

                    passWordImageView.setImageResource(R.drawable.icon_pwd_in);

                    currentView = edit_pass;

                } else {

                    passWordImageView.setImageResource(R.drawable.icon_pwd_out);

                }

            }

        });

        // onCreateActionMode returns false, so Android cancels the text-selection action mode and
        // the password field never shows the copy, cut and paste menu.
        edit_pass.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });

        // IME_FLAG_NO_EXTRACT_UI stops the keyboard from opening its full-screen extracted editor,
        // for example in landscape. setImeOptions replaces any IME options set in the layout.
        edit_pass.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        currentView = edit_phone;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results, including the one for request code 0 from startCheckActivity, go to the
        // presenter after the base class has handled them.
        loginPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void startCheckActivity() {
        // Opens the verification screen with the trimmed phone number and request code 0. Its
        // result comes back through onActivityResult.
        Intent CheckIntent = new Intent(this, GetLoginVerityActivity.class);
        CheckIntent.putExtra("phone", edit_phone.getText().toString().trim());
        startActivityForResult(CheckIntent, 0);

    }

    @Override
    public void startMainActivity() {
        // The home screen is chosen by the app_oemcode string resource. For example, "lianya"
        // opens LianYaMainTabActivity, and any unmatched code falls through to MainTabActivity.
        // Every branch calls finish, so Back does not return to the login screen.
        if ("shunkangda".equals(getResources().getString(R.string.app_oemcode))) {
            Intent intent = new Intent(this, ShunKangDaMainTabActivity.class);
            startActivity(intent);
            finish();
        } else if ("lianya".equals(getResources().getString(R.string.app_oemcode))) {
            Intent intent = new Intent(this, LianYaMainTabActivity.class);
            startActivity(intent);
            finish();
        } else if ("gswl".equals(getResources().getString(R.string.app_oemcode))) {
            Intent intent = new Intent(this, GSWLMainActivity.class);
            startActivity(intent);
            finish();
        } else if ("mingshi".equals(getResources().getString(R.string.app_oemcode))) {
            Intent intent = new Intent(this, MsMainTabActivity.class);
            startActivity(intent);
            finish();
        } else {
            //其它
            Intent intent = new Intent(this, MainTabActivity.class);
            startActivity(intent);
            finish();
        }
    }


    /**
     * Tapping an icon moves focus to its field. That fires the focus listener, which then switches
     * the icon and updates currentView.
     */
    @OnClick(R.id.passWordImageView)

    public void passWordImageViewClick() {

        edit_pass.requestFocus();

    }

    @OnClick(R.id.phoneImageView)

    public void phoneImageViewClick() {

        edit_phone.requestFocus();

    }

    @OnClick(R.id.img_sub)

    public void submit() {

        // Both values are trimmed, so surrounding spaces don't count toward length. The checks run
        // in order: empty, too short, too long, phone format. For example, a 5-character password
        // gets the "at least 6" toast, and an empty phone gets the empty message, not the format
        // error.
        String phoneString = edit_phone.getText().toString().trim();

        String passString = edit_pass.getText().toString().trim();

        if (phoneString.length() == 0 || passString.length() == 0) {

            Toasts.showShort("用户名或密码不能是空.");

        } else if (passString.length() < 6) {

            Toasts.showShort("用户密码至少要6位.");

        } else if (passString.length() > 16) {

            Toasts.showShort("用户密码最多16位.");

        } else if (!AppPhoneUtils.matchesPhoneNumber(phoneString)) {
            ToastUtil.show(R.string.phone_format_error);
        } else {

            // The keyboard is hidden from the last focused field before the presenter is asked to
            // log in.
            Androids.hideSoftInput(this, currentView);

            //登录逻辑

            loginPresenter.login(phoneString, passString);

        }

    }

    /**
     * Only the field is replaced here. The presenter registered on LoveBus in the constructor
     * stays registered.
     */
    public void setLoginPresenter(LoginPresenterImpl loginPresenter) {
        this.loginPresenter = loginPresenter;
    }

    @OnClick(R.id.tv_forgot_password)
    public void forgotPassword() {

        // The password field is cleared before the forgot-password screen opens. That screen
        // receives the trimmed phone number as the "phone" extra.
        edit_pass.setText("");
        Intent intent = new Intent(this, GetForgetPwdVerityActivity.class);
        intent.putExtra("phone", edit_phone.getText().toString().trim());
        startActivity(intent);
    }

    @OnClick(R.id.tv_register)
    public void register() {
        // Registration opens without extras; unlike the other two flows, no phone number is passed
        // on.
        Intent intent = new Intent(this, GetRegisterVeriyActivity.class);
        startActivity(intent);
    }
}
