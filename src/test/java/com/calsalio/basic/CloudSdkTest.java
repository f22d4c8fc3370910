/*
 * Runs the SDK under Robolectric against an in-process stub device cloud that is started once for
 * the whole class. Before each test the stub learns the app id, its secret and one account
 * password, the SDK receives the same id and secret, and the token store is cleared and stamped
 * with the current time. Tests log in through the real presenter and model, then poll with await,
 * which pumps the main looper, until a callback or event has landed.
 */
package com.calsalio.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.calsalio.basic.base.RxManage;
import com.calsalio.basic.constact.AppGlobalHost;
import com.calsalio.basic.data.api.login.LoginContract;
import com.calsalio.basic.data.api.login.LoginModel;
import com.calsalio.basic.data.api.login.LoginPresenter;
import com.calsalio.basic.data.api.token.TokenManager;
import com.calsalio.basic.data.api.utils.Api;
import com.calsalio.basic.model.ApiResult;
import com.calsalio.basic.utils.DateTimeUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.midelia.zhwy.LauncherActivity;
import com.midelia.zhwy.StubAll;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import server.DeviceCloudHandler;
import server.StubData;
import server.StubServer;

/** The SDK started by the app, against the stub device cloud: start, login, signs, token refresh. */
@RunWith(RobolectricTestRunner.class)
public class CloudSdkTest {
    private static final String APP_ID = "10101";
    private static final String SECRET = "c0ffee-secret";
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves every test. setUp only puts entries into its data maps, so entries
        // left by earlier tests stay in place.
        server = StubAll.create();
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        StubData data = server.data;
        // The stub accepts signs only for this app id and secret. The SDK gets the same pair just
        // below, so its signed requests match.
        data.cloudApps.put(APP_ID, SECRET);
        data.cloudPasswords.put("13800000000", "pass123");
        AppDelegate.setAppId(APP_ID);
        AppDelegate.setAppSecret(SECRET);
        // Each test starts logged out. cloudRefusals later moves this timestamp ten minutes back
        // to make the stub refuse the time.
        TokenManager.getInstance().clearAuth();
        TokenManager.getInstance().setTimestamp(System.currentTimeMillis());
    }

    /** What the login screen hears. */
    static class View implements LoginContract.View {
        /**
         * volatile because the presenter's callback writes the outcome and the polling loop reads
         * it, possibly on another thread.
         */
        volatile String outcome;

        @Override
        public void loginSuccess() {
            outcome = "ok";
        }

        @Override
        public void loginFailed(String msg) {
            outcome = msg;
        }
    }

    private static String login(String account, String password) throws Exception {
        // The launched activity supplies the context the model needs; setup takes it through its
        // lifecycle to visible.
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        LoginModel model = new LoginModel();
        model.setContext(activity);
        LoginPresenter presenter = new LoginPresenter();
        View view = new View();
        presenter.setVM(view, model);
        presenter.login(account, password);
        // Login completes asynchronously. The result is "ok" from loginSuccess, or the message
        // passed to loginFailed.
        await(() -> view.outcome != null);
        return view.outcome;
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Gives up after thirty seconds with an AssertionError. Each round runs queued main-looper
        // tasks and then sleeps 10 ms, so results posted to the main thread can arrive.
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private static ApiResult getUser() throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        // The value and the error share one reference, so a failed call also ends the wait. The
        // cast below then throws ClassCastException instead of hanging.
        Api.getInstance().get().subscribe(answer::set, answer::set);
        await(() -> answer.get() != null);
        return (ApiResult) answer.get();
    }

    @Test
    public void loginKeepsTheAccountButNotThePassword() throws Exception {
        login("13800000000", "pass123");
        SharedPreferences prefs = AppDelegate.getAppContext().getSharedPreferences("het_sdk_prefs", 0);
        // The account is written after login returns, so the test waits for it. The next check
        // scans every stored value, which keeps the password out under any key.
        await(() -> "13800000000".equals(prefs.getString("login_account", null)));
        assertFalse(prefs.getAll().containsValue("pass123"));
    }

    @Test
    public void appStartSetsUpTheSdk() {
        assertNotNull(AppDelegate.getAppContext());
        assertNotNull(Fresco.getImagePipeline());
        // The host must lie under zhwy.server, which AppGlobalHost.serverUrl ensures whenever that
        // property is set.
        assertTrue(AppGlobalHost.getHost().startsWith(System.getProperty("zhwy.server")));
        Long netTime = DateTimeUtils.getNetTime();
        assertNotNull(netTime);
        // The SDK's network time must be within five seconds of the local clock.
        assertTrue(Math.abs(netTime - System.currentTimeMillis()) < 5000);
    }

    @Test
    public void loginStoresTheTokenAndTellsListeners() throws Exception {
        AtomicReference<Object> posted = new AtomicReference<>();
        // The key is spelled exactly as the SDK posts it. The posted object must carry the same
        // access token the token store now holds.
        RxManage.getInstance().register("loginSucess", posted::set);
        assertEquals("ok", login("13800000000", "pass123"));
        assertTrue(TokenManager.getInstance().isLogin());
        await(() -> posted.get() != null);
        assertEquals(TokenManager.getInstance().getAuthModel().getAccessToken(),
                ((com.calsalio.basic.data.api.token.model.AuthModel) posted.get()).getAccessToken());
        // Code 0 on an authorised user request shows the stored token is accepted.
        assertEquals(0, getUser().getCode());
    }

    @Test
    public void cloudRefusalsReachTheCallerWithTheirMessage() throws Exception {
        // Three refusals in turn: a wrong password, a secret the stub does not know, and a
        // timestamp ten minutes old. Each message must reach loginFailed unchanged, and none may
        // leave a login behind.
        assertEquals("account or password wrong", login("13800000000", "wrong"));
        AppDelegate.setAppSecret("another-secret");
        assertEquals("sign invalid", login("13800000000", "pass123"));
        AppDelegate.setAppSecret(SECRET);
        TokenManager.getInstance().setTimestamp(System.currentTimeMillis() - 10 * 60 * 1000);
        assertEquals("timestamp invalid", login("13800000000", "pass123"));
        assertFalse(TokenManager.getInstance().isLogin());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestRetried() throws Exception {
        login("13800000000", "pass123");
        String first = TokenManager.getInstance().getAuthModel().getAccessToken();
        for (StubData.CloudLogin each : server.data.cloudAccessTokens.values()) {
            // Expiring every access token on the stub makes the next request fail. Success
            // together with a new token shows the token was refreshed and the request retried.
            each.accessExpiresAt = 0;
        }
        assertEquals(0, getUser().getCode());
        assertNotEquals(first, TokenManager.getInstance().getAuthModel().getAccessToken());
    }

    @Test
    public void refusedRefreshEndsTheLogin() throws Exception {
        login("13800000000", "pass123");
        AtomicReference<Object> loginout = new AtomicReference<>();
        RxManage.getInstance().register("loginout", loginout::set);
        for (StubData.CloudLogin each : server.data.cloudAccessTokens.values()) {
            each.accessExpiresAt = 0;
            // With the refresh token expired as well, the caller gets the stub's expired code, the
            // stored auth is dropped and a loginout event is posted.
            each.refreshExpiresAt = 0;
        }
        assertEquals(DeviceCloudHandler.ACCESS_TOKEN_EXPIRED, getUser().getCode());
        assertNull(TokenManager.getInstance().getAuthModel());
        await(() -> loginout.get() != null);
    }
}
