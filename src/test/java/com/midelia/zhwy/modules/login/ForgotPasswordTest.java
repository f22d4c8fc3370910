/*
 * Covers the two forgotten-password flows, the plain one from LoginActivity and the GS one, each
 * against a fresh StubServer seeded by resident with PHONE and PASSWORD but not logged in. Both go
 * from phone to an SMS code read back from the server's smsCodes to a new password. Each ends by
 * checking the password the server now stores.
 */
package com.midelia.zhwy.modules.login;

import static com.midelia.zhwy.AppFlows.PASSWORD;
import static com.midelia.zhwy.AppFlows.PHONE;
import static com.midelia.zhwy.AppFlows.click;
import static com.midelia.zhwy.AppFlows.open;
import static com.midelia.zhwy.AppFlows.type;
import static com.midelia.zhwy.AppFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.midelia.zhwy.AppFlows;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.login.finger.ForgetPwResetPwActivity;
import com.midelia.zhwy.modules.login.finger.GetForgetPwdVerityActivity;
import com.midelia.zhwy.modules.login.finger.LoginActivity;
import com.midelia.zhwy.modules.login.gs.GsForgetPwResetPwActivity;
import com.midelia.zhwy.modules.login.gs.GsForgotPsdActivity;
import com.midelia.zhwy.modules.login.gs.GsVerityActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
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
    public void forgottenPasswordIsResetWithACode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A number other than PHONE is typed on the login screen, so the first code request on the
        // next screen should be refused with the expected toast.
        type(login, R.id.edit_phone, "13900000009");
        click(login, R.id.tv_forgot_password);
        GetForgetPwdVerityActivity verity = open(GetForgetPwdVerityActivity.class);
        // This first request is sent before any phone is typed on this screen; PHONE is entered
        // only after the refusal.
        click(verity, R.id.tv_verifyCode);
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));

        type(verity, R.id.edit_phone, PHONE);
        click(verity, R.id.tv_verifyCode);
        // Waiting on smsSent makes sure a code exists in smsCodes before it is typed.
        waitFor(() -> server.data.smsSent.containsKey(PHONE));
        type(verity, R.id.edit_verifyCode, server.data.smsCodes.get(PHONE));
        click(verity, R.id.img_next);

        ForgetPwResetPwActivity reset = open(ForgetPwResetPwActivity.class);
        type(reset, R.id.edit_pass, "reset123");
        click(reset, R.id.img_sub);
        waitFor(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("reset123", server.data.passwords.get(PHONE));
        // Success shows the toast and finishes the reset screen.
        assertTrue(reset.isFinishing());
    }

    @Test
    public void gsForgottenPasswordGoesFromPhoneToCodeToTheNewPassword() throws Exception {
        GsForgotPsdActivity forgot = Robolectric.buildActivity(GsForgotPsdActivity.class).setup().get();
        type(forgot, R.id.et_phone, PHONE);
        // Asking for the code here opens GsVerityActivity2, where the code is requested once more.
        click(forgot, R.id.btn_get_verity);
        GsVerityActivity2 verity = open(GsVerityActivity2.class);
        click(verity, R.id.tv_verity_code);
        // The wait is for a second send to PHONE, the one this screen asked for, so smsCodes then
        // holds the code that this screen checks; a size of 1 would already be reached by the
        // first request.
        waitFor(() -> server.data.smsSent.get(PHONE).size() == 2);
        type(verity, R.id.et_verity, server.data.smsCodes.get(PHONE));
        click(verity, R.id.btn_confirm);

        GsForgetPwResetPwActivity reset = open(GsForgetPwResetPwActivity.class);
        type(reset, R.id.et_psd, "gsreset1");
        click(reset, R.id.btn_confirm);
        // No toast or screen is checked; the test ends once the server holds the new password.
        waitFor(() -> "gsreset1".equals(server.data.passwords.get(PHONE)));
    }
}
