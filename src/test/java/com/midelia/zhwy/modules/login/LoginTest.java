/*
 * Covers LoginActivity end to end under Robolectric, with a fresh StubServer per test seeded with
 * PHONE and PASSWORD. The tests follow the launcher splash to the login and home screens, and the
 * local checks that answer with toasts before any request. They also cover the device check, which
 * sends a login from a new device id through GetLoginVerityActivity and its SMS code before the
 * home opens.
 */
package com.midelia.zhwy.modules.login;

import static com.midelia.zhwy.AppFlows.PASSWORD;
import static com.midelia.zhwy.AppFlows.PHONE;
import static com.midelia.zhwy.AppFlows.click;
import static com.midelia.zhwy.AppFlows.nextStarted;
import static com.midelia.zhwy.AppFlows.open;
import static com.midelia.zhwy.AppFlows.type;
import static com.midelia.zhwy.AppFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.midelia.zhwy.AppFlows;
import com.midelia.zhwy.LauncherActivity;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.homepage.finger.MainTabActivity;
import com.midelia.zhwy.modules.login.finger.GetLoginVerityActivity;
import com.midelia.zhwy.modules.login.finger.LoginActivity;
import com.midelia.zhwy.util.PreferencesProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppFlows.startServer();
        AppFlows.resident(server.data, PHONE, PASSWORD);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launcherLeadsToLoginAndAPasswordLoginOpensTheHomeOfTheBuild() throws Exception {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // The launcher moves on only after its splash delay, so the main looper is advanced by
        // SPLASH_MS before the login screen is looked for.
        ShadowLooper.idleMainLooper(LauncherActivity.SPLASH_MS, TimeUnit.MILLISECONDS);
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.edit_phone, PHONE);
        type(login, R.id.edit_pass, PASSWORD);
        click(login, R.id.img_sub);

        nextStarted(MainTabActivity.class);
        // The stored login holds the phone, and the house's project name equals AppFlows.PROJECT.
        assertEquals(PHONE, PreferencesProvider.getUserInfo().getCustLoginVo().getMobile());
        assertEquals(AppFlows.PROJECT, PreferencesProvider.getUserInfo().getUserHouseVo().getProjectName());

        // with the login stored, the launcher goes straight home
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // The same splash wait; with a stored login, the next started activity is MainTabActivity.
        ShadowLooper.idleMainLooper(LauncherActivity.SPLASH_MS, TimeUnit.MILLISECONDS);
        nextStarted(MainTabActivity.class);
    }

    @Test
    public void emptyFieldsShortPasswordBadPhoneAndWrongPasswordGetTheirAnswers() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.img_sub);
        // Empty fields, a short password and a badly formed phone are answered at once, so these
        // three toasts are asserted without waiting.
        assertEquals("用户名或密码不能是空.", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_phone, PHONE);
        // abc has three characters, under the six the check asks for.
        type(login, R.id.edit_pass, "abc");
        click(login, R.id.img_sub);
        assertEquals("用户密码至少要6位.", ShadowToast.getTextOfLatestToast());
        // 12345 fails the phone format even with a valid password.
        type(login, R.id.edit_phone, "12345");
        type(login, R.id.edit_pass, PASSWORD);
        click(login, R.id.img_sub);
        assertEquals(login.getString(R.string.phone_format_error), ShadowToast.getTextOfLatestToast());

        type(login, R.id.edit_phone, PHONE);
        type(login, R.id.edit_pass, "wrong1");
        click(login, R.id.img_sub);
        // Only a well-formed pair reaches the server; its refusal arrives asynchronously and
        // leaves no stored login.
        waitFor(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(PreferencesProvider.getUserInfo().getCustLoginVo());
    }

    @Test
    public void aLoginFromAnotherPhoneGoesOnWithAVerificationCode() throws Exception {
        // The server records old-phone for PHONE while the telephony shadow reports new-phone, so
        // the two device ids differ.
        server.data.devices.put(PHONE, "old-phone");
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("new-phone");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_phone, PHONE);
        type(login, R.id.edit_pass, PASSWORD);
        click(login, R.id.img_sub);

        // The same intent that started GetLoginVerityActivity builds that screen and later routes
        // its result back to the login.
        Intent check = nextStarted(GetLoginVerityActivity.class);
        GetLoginVerityActivity verity = Robolectric.buildActivity(GetLoginVerityActivity.class, check).setup().get();
        click(verity, R.id.tv_verifyCode);
        waitFor(() -> server.data.smsSent.containsKey(PHONE));
        // A code that surely differs from the real one: 000001 if the server's code is 000000,
        // otherwise 000000.
        type(verity, R.id.edit_verifyCode, "000000".equals(server.data.smsCodes.get(PHONE)) ? "000001" : "000000");
        click(verity, R.id.img_next);
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        type(verity, R.id.edit_verifyCode, server.data.smsCodes.get(PHONE));
        click(verity, R.id.img_next);

        // Robolectric does not pass results between separately built activities, so the verity
        // screen's result code and intent are handed to the login by hand.
        shadowOf(login).receiveResult(check, shadowOf(verity).getResultCode(), shadowOf(verity).getResultIntent());
        nextStarted(MainTabActivity.class);
        // Once the code is accepted, the server stores new-phone as the device for PHONE.
        assertEquals("new-phone", server.data.devices.get(PHONE));
    }
}
