/*
 * Signs the user in to the device cloud through OAuth and keeps the result so a later start can
 * sign in without asking. init must run first: it stores the activity, readies DeviceGlobalParams
 * and MiotManager, and reloads the user from the kept token when nobody is signed in. login runs
 * the OAuth request on a worker thread, posts the outcome to the main thread, saves the result
 * JSON, then loads the user with the new access token. logout clears token, user and devices;
 * close only drops the activity.
 */
package com.mimemex.viomidevice.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lanvirel.api.CompletionHandler;
import com.lanvirel.api.MiotManager;
import com.mimemex.viomidevice.api.LoginCallback;
import com.mimemex.viomidevice.device.MiDeviceManager;
import com.mimemex.viomidevice.util.DeviceGlobalParams;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

import model.parse.XiaomiOAuthResultsParser;

/**
 * Sign-in of the device library: an OAuth sign-in gives an access token, which is kept (as the
 * OAuth result JSON in {@link DeviceGlobalParams}) and with which the device cloud names the
 * user. A kept token signs the user in again when the device list opens.
 */
public class LoginManager {
    private static final String TAG = "LoginManager";
    private static final long APP_ID = 0L;
    private static final String REDIRECT_URL = "https://app.mimemex.example/oauth/callback";
    private static final int[] SCOPES = {1, 3};

    private static LoginManager INSTANCE;
    private Activity mActivity;
    /**
     * Bound to the main looper, so posts from the login worker thread run their callbacks on the
     * main thread.
     */
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public static synchronized LoginManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LoginManager();
        }
        return INSTANCE;
    }

    /** Signs in again with the kept token, if there is one and nobody is signed in. */
    public void init(Activity activity) {
        mActivity = activity;
        // DeviceGlobalParams is readied before keptToken reads from it, and MiotManager before
        // getPeople and loadPeople are used.
        DeviceGlobalParams.getInstance().init(activity.getApplicationContext());
        MiotManager.getInstance().initialize(activity);
        String token = keptToken();
        // Runs only when no user is loaded and a non-empty token was kept.
        if (MiotManager.getPeople() == null && token != null && token.length() > 0) {
            MiotManager.getInstance().loadPeople(token, new CompletionHandler() {
                @Override
                public void onSucceed() {
                    DeviceGlobalParams.getInstance().setUserName(MiotManager.getPeople().getUserName());
                }

                @Override
                public void onFailed(int errCode, String description) {
                    Log.e(TAG, "sign-in with the kept token failed: " + errCode + " " + description);
                    // A 401 answer means the token is refused, so it is cleared and later starts
                    // stop retrying it; any other failure keeps it for another try.
                    if (errCode == 401) {
                        DeviceGlobalParams.getInstance().setXiaomiOAuthResultsJson("");
                    }
                }
            });
        }
    }

    /** Runs the OAuth sign-in, then names the user; the steps are reported on the main thread. */
    public void login(final LoginCallback callback) {
        // Captured before the thread starts, so a close() during the request does not take the
        // activity away from it.
        final Activity activity = mActivity;
        if (activity == null) {
            callback.onFail(-1, "not initialised");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final XiaomiOAuthResults results;
                try {
                    // The request and its getResult run on this worker thread; only the outcome is
                    // posted to the main thread.
                    results = new XiaomiOAuthorize().setAppId(APP_ID).setRedirectUrl(REDIRECT_URL).setScope(SCOPES)
                            .startGetAccessToken(activity).getResult();
                } catch (final Exception e) {
                    mMain.post(new Runnable() {
                        @Override
                        public void run() {
                            // String.valueOf turns a null message into the text "null" instead of
                            // passing null on.
                            callback.onFail(-1, String.valueOf(e.getMessage()));
                        }
                    });
                    return;
                }
                mMain.post(new Runnable() {
                    @Override
                    public void run() {
                        DeviceGlobalParams.getInstance().setXiaomiOAuthResultsJson(XiaomiOAuthResultsParser.ResultToJson(results));
                        // Sign-in is reported once the token is saved, before the user is loaded;
                        // if loadPeople then fails, onFail follows onLoginSuccess and the saved
                        // token stays.
                        callback.onLoginSuccess();
                        MiotManager.getInstance().loadPeople(results.getAccessToken(), new CompletionHandler() {
                            @Override
                            public void onSucceed() {
                                DeviceGlobalParams.getInstance().setUserName(MiotManager.getPeople().getUserName());
                                callback.onGetPeopleSuccess(MiotManager.getPeople());
                            }

                            @Override
                            public void onFailed(int errCode, String description) {
                                callback.onFail(errCode, description);
                            }
                        });
                    }
                });
            }
        }, "LoginManager").start();
    }

    /** Signs out: forgets the token, the user and the devices. */
    public void logout() {
        DeviceGlobalParams.getInstance().setXiaomiOAuthResultsJson("");
        MiotManager.getInstance().deletePeople();
        MiDeviceManager.getInstance().clearDevices();
    }

    public void close() {
        mActivity = null;
    }

    private static String keptToken() {
        String json = DeviceGlobalParams.getInstance().getXiaomiOAuthResultsJson();
        // Null or empty JSON, as logout leaves it, means no token; otherwise the access token is
        // parsed out of the kept OAuth result.
        return json == null || json.length() == 0 ? null : XiaomiOAuthResultsParser.JsonToResult(json).accessToken;
    }
}
