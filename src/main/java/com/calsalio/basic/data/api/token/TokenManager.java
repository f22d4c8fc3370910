package com.calsalio.basic.data.api.token;

import android.content.Context;
import android.text.TextUtils;

import com.calsalio.basic.AppNetDelegate;
import com.calsalio.basic.data.api.token.model.AuthModel;
import com.calsalio.basic.utils.GsonUtil;
import com.calsalio.basic.utils.SharePreferencesUtil;

/**
 * Keeps the login (AuthModel), stored across starts, and the request time: the network time taken
 * at start plus the time passed since, so every signed request carries the cloud's clock.
 */
public class TokenManager {
    private static final String AUTH_KEY = "het_auth_model";
    private static TokenManager instance;

    private AuthModel authModel;
    private long netTime;
    private long netTimeTakenAt;

    public static TokenManager getInstance() {
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }

    public synchronized AuthModel getAuthModel() {
        // Loaded lazily. Stays null when nothing is stored or no context is set yet, and is
        // retried on the next call.
        if (authModel == null) {
            Context context = AppNetDelegate.getAppContext();
            String json = context == null ? null : SharePreferencesUtil.getString(context, AUTH_KEY);
            if (!TextUtils.isEmpty(json)) {
                authModel = GsonUtil.getInstance().toObject(json, AuthModel.class);
            }
        }
        return authModel;
    }

    public synchronized void setAuthModel(AuthModel authModel) {
        this.authModel = authModel;
        Context context = AppNetDelegate.getAppContext();
        // Without a context only memory changes, and the stored login is kept as it was.
        if (context != null) {
            if (authModel == null) {
                SharePreferencesUtil.removeKey(context, AUTH_KEY);
            } else {
                SharePreferencesUtil.putString(context, AUTH_KEY, GsonUtil.getInstance().toJson(authModel));
            }
        }
    }

    public boolean isLogin() {
        AuthModel model = getAuthModel();
        // A model without an access token counts as logged out.
        return model != null && !TextUtils.isEmpty(model.getAccessToken());
    }

    public void clearAuth() {
        setAuthModel(null);
    }

    /** Takes the network time; null (no network time) keeps the device clock. */
    public synchronized void setTimestamp(Long timestamp) {
        // Zero and negative times are ignored like null, and the earlier network time stays.
        if (timestamp != null && timestamp > 0) {
            netTime = timestamp;
            netTimeTakenAt = System.currentTimeMillis();
        }
    }

    /** The current time in milliseconds on the cloud's clock. */
    public synchronized long getTimestamp() {
        // No network time taken yet, so the device clock is used.
        if (netTime == 0) {
            return System.currentTimeMillis();
        }
        // E.g. network time 1,000,000 taken when the device read 900,000. At device time 905,000
        // this gives 1,005,000.
        return netTime + (System.currentTimeMillis() - netTimeTakenAt);
    }
}
