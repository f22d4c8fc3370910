/*
 * Keeps the last logged-in account name in app preferences through a lazily created, synchronized
 * singleton. Each save looks up the application context again, so it only stores once that context
 * exists.
 */
package com.calsalio.basic.data.api.login;

import android.content.Context;

import com.calsalio.basic.AppNetDelegate;
import com.calsalio.basic.utils.SharePreferencesUtil;

/**
 * The last account that logged in: its name only. The password is not kept.
 */
public class LoginCache {
    private static final String ACCOUNT = "login_account";
    private static LoginCache instance;

    public static synchronized LoginCache getInstance() {
        if (instance == null) {
            instance = new LoginCache();
        }
        return instance;
    }

    public void save(String account, String password) {
        Context context = AppNetDelegate.getAppContext();
        // Without an application context the call returns without storing anything. Otherwise the
        // account goes under the login_account key, which CloudSdkTest reads back.
        if (context != null) {
            SharePreferencesUtil.putString(context, ACCOUNT, account);
        }
    }
}
