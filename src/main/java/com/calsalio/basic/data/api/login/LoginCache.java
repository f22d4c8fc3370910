package com.calsalio.basic.data.api.login;

import android.content.Context;

import com.calsalio.basic.AppNetDelegate;
import com.calsalio.basic.utils.SharePreferencesUtil;

/**
 * The last account that logged in: its name and password, kept for logging in again.
 */
public class LoginCache {
    /**
     * Preference keys. Renaming one loses the account saved under it.
     */
    private static final String ACCOUNT = "login_account";
    private static final String PASSWORD = "login_password";
    private static LoginCache instance;

    public static synchronized LoginCache getInstance() {
        if (instance == null) {
            instance = new LoginCache();
        }
        return instance;
    }

    /**
     * Does nothing until initOkHttps or initOkHttp has set the application. The getters give null
     * until then.
     */
    public void save(String account, String password) {
        Context context = AppNetDelegate.getAppContext();
        if (context != null) {
            SharePreferencesUtil.putString(context, ACCOUNT, account);
            SharePreferencesUtil.putString(context, PASSWORD, password);
        }
    }

    public String getAccount() {
        Context context = AppNetDelegate.getAppContext();
        return context == null ? null : SharePreferencesUtil.getString(context, ACCOUNT);
    }

    public String getPassword() {
        Context context = AppNetDelegate.getAppContext();
        return context == null ? null : SharePreferencesUtil.getString(context, PASSWORD);
    }
}
