package com.midelia.zhwy.modules.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.login.finger.LoginActivity;
import com.midelia.zhwy.util.IMLoginHelper;
import com.midelia.zhwy.util.PreferencesProvider;
import com.midelia.zhwy.vo.LoginUserExtVo;

/**
 * Shown when the account has logged in on another phone: tells the user why, drops the stored
 * login, and takes the user back to the login screen with the phone filled in.
 */
public class LogoutActivity extends AppCompatActivity {
    private static final String EXTRA_MESSAGE = "message";

    /**
     * Started from the push service too, so it runs in a task of its own.
     */
    public static void enter(Context context, String message) {
        Intent intent = new Intent(context, LogoutActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
        setFinishOnTouchOutside(false);
        String message = getIntent().getStringExtra(EXTRA_MESSAGE);
        ((TextView) findViewById(R.id.tv_logout_message)).setText(
                message == null || message.isEmpty() ? getString(R.string.logout_remote_login) : message);
        findViewById(R.id.btn_logout_relogin).setOnClickListener(v -> backToLogin());
    }

    @Override
    public void onBackPressed() {
        backToLogin();
    }

    private void backToLogin() {
        LoginUserExtVo loginUser = PreferencesProvider.getUserInfo();
        IMLoginHelper.getInstance().logout();
        PushManager.getInstance().turnOffPush(this);
        PreferencesProvider.remove("USER_INFO");
        PreferencesProvider.remove("OPEN_ID");
        Intent intent = new Intent(this, LoginActivity.class);
        if (loginUser != null && loginUser.getCustLoginVo() != null) {
            intent.putExtra("UserName", loginUser.getCustLoginVo().getMobile());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
