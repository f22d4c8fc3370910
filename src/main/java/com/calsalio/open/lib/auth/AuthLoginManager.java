/*
 * Keeps the authorized login model in memory, backed by a Base64-encoded copy in SharedPreferences
 * under one key. Reads fall back to storage whenever the in-memory access token is empty. Saving
 * writes both copies, and clearing blanks the token and removes the stored entry.
 */
package com.calsalio.open.lib.auth;

import android.text.TextUtils;

import com.calsalio.basic.AppDelegate;
import com.calsalio.basic.utils.Base64;
import com.calsalio.basic.utils.SharePreferencesUtil;
import com.calsalio.open.lib.model.AuthLoginModel;

public class AuthLoginManager {

    public AuthLoginManager() {
        model = new AuthLoginModel();
        // An empty token here forces the first getLoginModel call to load from storage.
        model.setAccessToken("");
    }

    private static AuthLoginManager instance = null;

    private static final String LOGIN_MODEL_KEY = "login_model_new";
    private AuthLoginModel model;

    public static AuthLoginManager getInstance() {
        if (instance == null) {
            synchronized (AuthLoginManager.class) {
                instance = new AuthLoginManager();
            }
        }
        return instance;
    }

    public AuthLoginModel getLoginModel() {
        // An empty token counts as "not loaded", so storage is read again. If decoding yields
        // null, the existing in-memory model is returned.
        if (model == null || TextUtils.isEmpty(model.getAccessToken())) {
            String data = SharePreferencesUtil.getString(AppDelegate.getAppContext(), LOGIN_MODEL_KEY);
            AuthLoginModel loginModel = (AuthLoginModel) Base64.strBase64Obj(data);
            if (loginModel != null) {
                model = loginModel;
            }
            return model;
        } else {
            return model;
        }
    }

    public void saveLoginModel(AuthLoginModel model) {
        if (model != null) {
            this.model = model;
        }
        // Runs even when model is null: memory keeps the old model, but storage gets the encoding
        // of null.
        SharePreferencesUtil.putString(AppDelegate.getAppContext(), LOGIN_MODEL_KEY, Base64.objBase64Str(model));
    }

    public void clearLoginModel() {
        if (model != null) {
            // The token is blanked instead of dropping the model, so the next read goes back to
            // storage.
            model.setAccessToken("");
        }
        SharePreferencesUtil.removeKey(AppDelegate.getAppContext(), LOGIN_MODEL_KEY);
    }
}
