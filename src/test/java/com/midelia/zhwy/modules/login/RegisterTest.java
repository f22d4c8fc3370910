/*
 * Walks the app's registration screens against a StubServer started by AppFlows, setting up and
 * reading the server's data maps (smsCodes, smsCodeExpiry, passwords, families, globalIds). The
 * screens are driven with AppFlows' type, click and waitFor helpers, and open and nextStarted pick
 * up the activity the previous screen started. The flows covered are: code then password leading
 * to home; refusal of a phone that already has an account and of an expired code; a family whose
 * householder is the new account but has no house; and the GS screens.
 */
package com.midelia.zhwy.modules.login;

import static com.midelia.zhwy.AppFlows.click;
import static com.midelia.zhwy.AppFlows.nextStarted;
import static com.midelia.zhwy.AppFlows.open;
import static com.midelia.zhwy.AppFlows.type;
import static com.midelia.zhwy.AppFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.midelia.zhwy.AppFlows;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.homepage.finger.MainTabActivity;
import com.midelia.zhwy.modules.login.finger.GetRegisterVeriyActivity;
import com.midelia.zhwy.modules.login.finger.LoginActivity;
import com.midelia.zhwy.modules.login.finger.RegisterSetPwActivity;
import com.midelia.zhwy.modules.login.gs.GsRegisterActivity;
import com.midelia.zhwy.modules.login.gs.GsRegisterSetPwActivity;
import com.midelia.zhwy.util.PreferencesProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * A phone with no account at the start of each test; every test asks a code for it or
     * registers it.
     */
    private static final String NEW_PHONE = "13900000002";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppFlows.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** From the login screen: phone and code, then the password; the new account is logged in and home opens. */
    @Test
    public void registerWithCodeThenPasswordLogsInAndOpensHome() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        GetRegisterVeriyActivity verity = open(GetRegisterVeriyActivity.class);
        type(verity, R.id.edit_phone, NEW_PHONE);
        click(verity, R.id.tv_verifyCode);
        // The code is requested over the network, so the test waits for the confirming toast
        // before reading the code the server stored for this phone.
        waitFor(() -> "请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        type(verity, R.id.edit_verifyCode, server.data.smsCodes.get(NEW_PHONE));
        click(verity, R.id.img_next);

        RegisterSetPwActivity setPassword = open(RegisterSetPwActivity.class);
        type(setPassword, R.id.edit_pass, "abc!123");
        click(setPassword, R.id.img_sub);
        // These checks hold as soon as the button is clicked, with no wait: "abc!123" fails the
        // letters-and-digits rule, and "abc" fails the 6-16 length.
        assertEquals("只能输入数字与字母", ShadowToast.getTextOfLatestToast());
        type(setPassword, R.id.edit_pass, "abc");
        click(setPassword, R.id.img_sub);
        assertEquals("请输入6-16位数字或字母", ShadowToast.getTextOfLatestToast());
        type(setPassword, R.id.edit_pass, "newpass1");
        click(setPassword, R.id.img_sub);

        // Registration logs the new account in: its password lands in the server's data and its
        // mobile in the saved user info.
        nextStarted(MainTabActivity.class);
        assertEquals("newpass1", server.data.passwords.get(NEW_PHONE));
        assertEquals(NEW_PHONE, PreferencesProvider.getUserInfo().getCustLoginVo().getMobile());
    }

    /** A code is good for a limited time only: an expired one does not register. */
    @Test
    public void anExpiredCodeDoesNotRegisterAndATakenPhoneGetsNoCode() throws Exception {
        server.data.addAccount("13800000001", "abc123");
        GetRegisterVeriyActivity verity = Robolectric.buildActivity(GetRegisterVeriyActivity.class).setup().get();
        type(verity, R.id.edit_phone, "13800000001");
        click(verity, R.id.tv_verifyCode);
        // 13800000001 already has an account, so asking a code for it gets the account-exists
        // toast instead of a code.
        waitFor(() -> "帐号已存在  请登录".equals(ShadowToast.getTextOfLatestToast()));

        // A negative lifetime puts every code past its expiry as soon as it is issued, so the code
        // sent next cannot register.
        server.data.smsCodeLifetimeMs = -1;
        type(verity, R.id.edit_phone, NEW_PHONE);
        click(verity, R.id.tv_verifyCode);
        waitFor(() -> server.data.smsCodes.containsKey(NEW_PHONE));
        // Opens the password screen directly with the phone and code extras the verify screen
        // would pass on.
        Intent intent = new Intent().putExtra("phone", NEW_PHONE).putExtra("code", server.data.smsCodes.get(NEW_PHONE));
        RegisterSetPwActivity setPassword = Robolectric.buildActivity(RegisterSetPwActivity.class, intent).setup().get();
        type(setPassword, R.id.edit_pass, "newpass1");
        click(setPassword, R.id.img_sub);
        // The server's refusal text is shown as a toast, and no password is stored for the phone.
        waitFor(() -> "verification code expired".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.data.passwords.containsKey(NEW_PHONE));
    }

    /** An account that heads a family but has no house yet still gets home after registering. */
    @Test
    public void registeringWithNoHouseStillOpensHome() throws Exception {
        // The family's householder is the new account's global id, read from globalIds only when
        // asked, because that id exists only after registration creates it; every other key reads
        // from the empty map, so the family has no house data.
        server.data.families.put("F1", new java.util.HashMap<String, Object>() {
            @Override
            public Object get(Object key) {
                return "householder".equals(key) ? server.data.globalIds.get(NEW_PHONE) : super.get(key);
            }
        });
        // Seeds a code that never expires, so this test skips the verify screen.
        server.data.smsCodes.put(NEW_PHONE, "123456");
        server.data.smsCodeExpiry.put(NEW_PHONE, Long.MAX_VALUE);
        Intent intent = new Intent().putExtra("phone", NEW_PHONE).putExtra("code", "123456");
        RegisterSetPwActivity setPassword = Robolectric.buildActivity(RegisterSetPwActivity.class, intent).setup().get();
        type(setPassword, R.id.edit_pass, "newpass1");
        click(setPassword, R.id.img_sub);
        nextStarted(MainTabActivity.class);
    }

    /** The GS screens: phone and code lead on to the password screen; the GS password screen registers. */
    @Test
    public void gsRegisterTakesPhoneAndCodeThenThePassword() throws Exception {
        GsRegisterActivity register = Robolectric.buildActivity(GsRegisterActivity.class).setup().get();
        type(register, R.id.et_phone, NEW_PHONE);
        click(register, R.id.tv_verity_code);
        // Waits on the server's smsSent record, because this screen's toast is not checked.
        waitFor(() -> server.data.smsSent.containsKey(NEW_PHONE));
        type(register, R.id.et_verity, server.data.smsCodes.get(NEW_PHONE));
        click(register, R.id.btn_next);
        // The GS verify screen moves on to RegisterSetPwActivity; its intent is reused to open the
        // GS password screen, whose click stores the password.
        Intent next = nextStarted(RegisterSetPwActivity.class);

        GsRegisterSetPwActivity setPassword = Robolectric.buildActivity(GsRegisterSetPwActivity.class, next).setup().get();
        type(setPassword, R.id.et_psd, "gspass12");
        click(setPassword, R.id.btn_register);
        nextStarted(MainTabActivity.class);
        assertEquals("gspass12", server.data.passwords.get(NEW_PHONE));
    }
}
