package com.midelia.zhwy.modules.login;

import static com.midelia.zhwy.AppFlows.PASSWORD;
import static com.midelia.zhwy.AppFlows.PHONE;
import static com.midelia.zhwy.AppFlows.click;
import static com.midelia.zhwy.AppFlows.nextStarted;
import static com.midelia.zhwy.AppFlows.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.midelia.zhwy.AppFlows;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.homepage.finger.MainTabActivity;
import com.midelia.zhwy.modules.login.gs.GsForgotPsdActivity;
import com.midelia.zhwy.modules.login.gs.GsLoginActivity;
import com.midelia.zhwy.util.PreferencesProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GsLoginTest {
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

    /** The login button waits for both fields; the login opens the home that app_oemcode picks. */
    @Test
    public void gsLoginOpensTheHomeOfTheBuild() throws Exception {
        GsLoginActivity login = Robolectric.buildActivity(GsLoginActivity.class).setup().get();
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.et_phone, PHONE);
        click(login, R.id.tv_forgot_psd);
        assertEquals(PHONE, nextStarted(GsForgotPsdActivity.class).getStringExtra("phone"));

        type(login, R.id.et_psd, PASSWORD);
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        click(login, R.id.btn_login);
        nextStarted(MainTabActivity.class);
        assertEquals(PHONE, PreferencesProvider.getUserInfo().getCustLoginVo().getMobile());
    }
}
