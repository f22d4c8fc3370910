/*
 * Drives the account screens under Robolectric against a StubServer that is started for each test
 * and stopped after it. setUp also runs the AppFlows login, so every test begins signed in as
 * PHONE. Each test types into and clicks views of real activities, then waits on the latest toast
 * or on the server's data for asynchronous replies. It then checks three things: the next started
 * activity and its extras, what the server now stores, and what PreferencesProvider holds for the
 * user.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.midelia.zhwy.AppFlows;
import com.midelia.zhwy.R;
import com.midelia.zhwy.data.ro.RefreshLoginDataRo;
import com.midelia.zhwy.modules.homepage.finger.MainTabActivity;
import com.midelia.zhwy.modules.login.finger.ChangePasswordActivity;
import com.midelia.zhwy.modules.login.finger.ChangePhoneActivity;
import com.midelia.zhwy.modules.login.finger.LoginActivity;
import com.midelia.zhwy.modules.login.gs.GsChangePasswordActivity;
import com.midelia.zhwy.modules.setting.finger.ShowPhoneActivity;
import com.midelia.zhwy.modules.setting.gs.GsSettingActivity;
import com.midelia.zhwy.util.PreferencesProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Replaced in every setUp; its data field is both what the app talks to and what the
     * assertions read.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppFlows.startServer();
        AppFlows.resident(server.data, PHONE, PASSWORD);
        // Runs after resident, so the login has an account to use; each test starts from the
        // stored state it leaves.
        AppFlows.login(PHONE, PASSWORD);
    }

    @After
    public void tearDown() {
        // Stopping in an After method means a failed assertion still releases the server before
        // the next test starts.
        server.stop();
    }

    @Test
    public void changePasswordChecksTheOldOneThenLogsOutToLogin() throws Exception {
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // The first attempt uses an old password other than PASSWORD, so the server should refuse
        // it while the screen stays open for the retry.
        type(change, R.id.edit_old_password, "wrong1");
        type(change, R.id.edit_new_password, "new1234");
        click(change, R.id.img_sub);
        AppFlows.confirmDialog();
        // waitFor polls until the asynchronous reply has put up the expected toast, so the retry
        // below starts from a settled screen.
        waitFor(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Only the old-password field is retyped; the new password typed earlier stays in its
        // field.
        type(change, R.id.edit_old_password, PASSWORD);
        click(change, R.id.img_sub);
        AppFlows.confirmDialog();
        // A successful change ends the session: LoginActivity opens with the phone as UserName,
        // the server holds the new password and the stored customer login is cleared.
        Intent login = nextStarted(LoginActivity.class);
        assertEquals(PHONE, login.getStringExtra("UserName"));
        assertEquals("new1234", server.data.passwords.get(PHONE));
        assertNull(PreferencesProvider.getUserInfo().getCustLoginVo());
    }

    @Test
    public void gsChangePasswordFromTheGsSettings() throws Exception {
        GsSettingActivity settings = Robolectric.buildActivity(GsSettingActivity.class).setup().get();
        click(settings, R.id.rl_reset_psd);
        // The settings row is expected to have started GsChangePasswordActivity, which open then
        // returns.
        GsChangePasswordActivity change = open(GsChangePasswordActivity.class);
        type(change, R.id.edit_old_password, "wrong1");
        type(change, R.id.edit_new_password, "gsnew123");
        // This screen submits with btn_confirm and, unlike ChangePasswordActivity, no
        // confirmDialog follows the click.
        click(change, R.id.btn_confirm);
        waitFor(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.edit_old_password, PASSWORD);
        click(change, R.id.btn_confirm);
        assertEquals(PHONE, nextStarted(LoginActivity.class).getStringExtra("UserName"));
        assertEquals("gsnew123", server.data.passwords.get(PHONE));
    }

    @Test
    public void changePhoneAfterThePasswordMovesTheAccountToTheNewNumber() throws Exception {
        // The target number; after the move, passwords must hold PASSWORD under it and nothing
        // under PHONE.
        String newPhone = "13700000003";
        ShowPhoneActivity show = Robolectric.buildActivity(ShowPhoneActivity.class).setup().get();
        click(show, R.id.change_phone_button);
        // A wrong password first, which should bring the error toast and leave the screen open for
        // the correct one.
        type(show, R.id.show_phone_passin, "wrong1");
        click(show, R.id.change_phone_button);
        waitFor(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        type(show, R.id.show_phone_passin, PASSWORD);
        click(show, R.id.change_phone_button);

        ChangePhoneActivity change = open(ChangePhoneActivity.class);
        type(change, R.id.change_phone_text_view, newPhone);
        click(change, R.id.change_get_verify_code);
        // The code is read from the server's record of sent SMS, so the wait is on smsSent holding
        // the new number rather than on the UI.
        waitFor(() -> server.data.smsSent.containsKey(newPhone));
        type(change, R.id.edit_change_verify_code, server.data.smsCodes.get(newPhone));
        click(change, R.id.change_ok_button);

        Intent login = nextStarted(LoginActivity.class);
        assertEquals(newPhone, login.getStringExtra("UserName"));
        assertEquals(PASSWORD, server.data.passwords.get(newPhone));
        assertFalse(server.data.passwords.containsKey(PHONE));
    }

    /** A login on another phone (pushed) tells the user and sends back to login with the phone filled in. */
    @Test
    public void aLoginElsewhereEndsThisOne() throws Exception {
        // enter is called with the application context and no screen open, in the way a pushed
        // logout would start the screen.
        LogoutActivity.enter(RuntimeEnvironment.getApplication(), "账号在另一台手机登录");
        LogoutActivity logout = open(LogoutActivity.class);
        assertEquals("账号在另一台手机登录", ((TextView) logout.findViewById(R.id.tv_logout_message)).getText().toString());
        click(logout, R.id.btn_logout_relogin);
        // Relogin passes the phone of the ended session as UserName while the stored customer
        // login is already gone.
        assertEquals(PHONE, nextStarted(LoginActivity.class).getStringExtra("UserName"));
        assertNull(PreferencesProvider.getUserInfo().getCustLoginVo());
    }

    /** When the owner removes the resident, the refresh logs in again and drops the house. */
    @Test
    public void refreshLogsInAgainWithTheStoredPasswordAndDropsARemovedHouse() throws Exception {
        // Emptying houses on the server stands for the resident being removed before the refresh
        // runs.
        server.data.houses.clear();
        // The refresh gets an empty RefreshLoginDataRo; its outcome is read from the next started
        // activity and the stored user info, not from the call.
        new RefleshLoginDataHelper(RuntimeEnvironment.getApplication()).refleshData(new RefreshLoginDataRo());
        Intent home = nextStarted(MainTabActivity.class);
        // The home opened by the refresh is marked from=refresh, the stored house is null and the
        // customer login keeps no auth modules.
        assertEquals("refresh", home.getStringExtra("from"));
        assertNull(PreferencesProvider.getUserInfo().getUserHouseVo());
        assertEquals(0, PreferencesProvider.getUserInfo().getCustLoginVo().getAuthModules().size());
    }
}
