/*
 * Shows the launcher layout, then after SPLASH_MS posts openNext on the main thread. openNext
 * sends the user home when the stored user info carries a login VO, else to LoginActivity, and
 * then finishes the launcher. homeActivity maps the build's OEM code to the home screen class, and
 * onDestroy drops the pending step so leaving early opens nothing.
 */
package com.midelia.zhwy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.midelia.zhwy.modules.common.BaseActivity;
import com.midelia.zhwy.modules.homepage.finger.MainTabActivity;
import com.midelia.zhwy.modules.homepage.gs.GSWLMainActivity;
import com.midelia.zhwy.modules.homepage.lianya.LianYaMainTabActivity;
import com.midelia.zhwy.modules.homepage.mingshi.MsMainTabActivity;
import com.midelia.zhwy.modules.homepage.skd.ShunKangDaMainTabActivity;
import com.midelia.zhwy.modules.login.finger.LoginActivity;
import com.midelia.zhwy.util.PreferencesProvider;

/**
 * The app's entry: shows the splash, then opens the login screen, or home when a login is stored.
 */
public class LauncherActivity extends BaseActivity {
    /** How long the splash shows, in milliseconds. */
    public static final long SPLASH_MS = 1500;

    /**
     * Bound to the main looper, so openNext runs on the UI thread where starting activities
     * belongs.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance is kept so that removeCallbacks in onDestroy matches the one that was
     * posted.
     */
    private final Runnable next = this::openNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        handler.postDelayed(next, SPLASH_MS);
    }

    @Override
    protected void onDestroy() {
        // Without this, leaving within the 1500 ms would still open login or home afterwards.
        handler.removeCallbacks(next);
        super.onDestroy();
    }

    @Override
    public boolean isNeedLogin() {
        // The launcher itself decides where to go, so it must open without a login.
        return false;
    }

    private void openNext() {
        // A null login VO counts as logged out and leads to the login screen.
        boolean loggedIn = PreferencesProvider.getUserInfo().getCustLoginVo() != null;
        startActivity(new Intent(this, loggedIn ? homeActivity(this) : LoginActivity.class));
        // Finishing means back from the next screen leaves the app instead of showing the splash
        // again.
        finish();
    }

    /**
     * The home screen that the build's OEM code ({@code R.string.app_oemcode}) picks, as the login
     * screen does.
     */
    public static Class<? extends Activity> homeActivity(Context context) {
        // Example: "lianya" gives LianYaMainTabActivity; any code not listed falls to
        // MainTabActivity.
        switch (context.getString(R.string.app_oemcode)) {
            case "shunkangda":
                return ShunKangDaMainTabActivity.class;
            case "lianya":
                return LianYaMainTabActivity.class;
            case "gswl":
                return GSWLMainActivity.class;
            case "mingshi":
                return MsMainTabActivity.class;
            default:
                return MainTabActivity.class;
        }
    }
}
