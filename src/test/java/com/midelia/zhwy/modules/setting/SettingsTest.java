/*
 * Robolectric tests for the settings, terms, message-reminder and about screens, each run against
 * a StubServer. setUp starts the server, seeds it with a resident account and logs in before any
 * screen is built. Each test then builds its screen with setup(), drives it with the AppFlows
 * click helper, and checks the views, the next started activity or the server's stored data.
 * tearDown stops the server, so every test begins with a fresh one.
 */
package com.midelia.zhwy.modules.setting;

import static com.midelia.zhwy.AppFlows.PASSWORD;
import static com.midelia.zhwy.AppFlows.PHONE;
import static com.midelia.zhwy.AppFlows.click;
import static com.midelia.zhwy.AppFlows.nextStarted;
import static com.midelia.zhwy.AppFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.midelia.zhwy.AppFlows;
import com.midelia.zhwy.R;
import com.midelia.zhwy.modules.login.finger.LoginActivity;
import com.midelia.zhwy.modules.setting.finger.AboutUsActivity;
import com.midelia.zhwy.modules.setting.finger.NewMessageRemindActivity;
import com.midelia.zhwy.modules.setting.finger.SettingActivity;
import com.midelia.zhwy.modules.setting.gs.GsSettingActivity;
import com.midelia.zhwy.modules.setting.gs.GsTermsActivitiy;
import com.midelia.zhwy.util.PreferencesProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * A new server is started for each test, and its data field is where the tests read what the
     * app sent.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppFlows.startServer();
        // The account has to exist in the server's data before the login is tried, so this line
        // must stay between starting the server and logging in.
        AppFlows.resident(server.data, PHONE, PASSWORD);
        AppFlows.login(PHONE, PASSWORD);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void settingsShowTheAccountAndLogOutToLogin() throws Exception {
        // setup() takes the activity through create, start and resume, so its views are filled
        // before they are read.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The expected version is a literal, so this assertion has to follow the app's version
        // name.
        assertEquals("4.0.9", ((TextView) settings.findViewById(R.id.tv_versionCode)).getText().toString());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_change_area).getVisibility());
        // Logging out must start the login screen with the phone as its UserName extra and clear
        // the stored login record.
        click(settings, R.id.ll_exit);
        Intent login = nextStarted(LoginActivity.class);
        assertEquals(PHONE, login.getStringExtra("UserName"));
        // A null login record shows that the stored user was cleared, not only that the screen
        // changed.
        assertNull(PreferencesProvider.getUserInfo().getCustLoginVo());
    }

    @Test
    public void gsSettingsLogOutAndShowTheTermsFromTheServer() throws Exception {
        GsTermsActivitiy terms = Robolectric.buildActivity(GsTermsActivitiy.class).setup().get();
        WebView web = (WebView) terms.findViewById(R.id.gs_webview);
        // The terms reach the web view asynchronously, so the test polls until data has been
        // loaded before comparing it with the server's terms text.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals(server.data.terms, shadowOf(web).getLastLoadDataWithBaseURL().data);

        GsSettingActivity settings = Robolectric.buildActivity(GsSettingActivity.class).setup().get();
        click(settings, R.id.btn_logout);
        nextStarted(LoginActivity.class);
        assertNull(PreferencesProvider.getUserInfo().getCustLoginVo());
    }

    /** Message settings come from the server and go back to it when the screen is left. */
    @Test
    public void messageSettingsAreSavedOnTheServer() throws Exception {
        // The controller is kept, rather than only the activity, so the lifecycle can be driven by
        // hand further down.
        ActivityController<NewMessageRemindActivity> controller = Robolectric.buildActivity(NewMessageRemindActivity.class).setup();
        // Each click flips one setting; afterwards sound and popFlag must be "0" while floatFlag
        // stays "1".
        click(controller.get(), R.id.rl_voice);
        click(controller.get(), R.id.newmessage_rl_push);
        // Leaving the screen is what sends the settings, so pause and stop come before the wait;
        // waitFor then polls until the server holds an entry for the phone.
        controller.pause().stop();
        waitFor(() -> server.data.msgSettings.containsKey(PHONE));
        assertEquals("0", server.data.msgSettings.get(PHONE).get("sound"));
        assertEquals("0", server.data.msgSettings.get(PHONE).get("popFlag"));
        assertEquals("1", server.data.msgSettings.get(PHONE).get("floatFlag"));
    }

    @Test
    public void aboutUsShowsTheAppAndItsVersion() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("智慧物业4.0.9", ((TextView) about.findViewById(R.id.tv_name)).getText().toString());
    }
}
