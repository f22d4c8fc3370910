package com.midelia.zhwy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.midelia.zhwy.modules.login.finger.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.StubServer;

/**
 * The start command (README): the stub server up, App built, LauncherActivity launched, and each
 * screen the user passes through printed and saved as a PNG: the splash, the login screen, and
 * the home screen that the build's OEM code picks once the resident has logged in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // The server has to start before any activity, because starting it resets the REST clients
        // for its address.
        server = AppFlows.startServer();
        // a resident whom the property office has registered with a house
        AppFlows.resident(server.data, AppFlows.PHONE, AppFlows.PASSWORD);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void run() throws Exception {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Screens.show(launcher, "01-launcher");
        // Advances past the splash delay so the launcher starts the login screen.
        ShadowLooper.idleMainLooper(LauncherActivity.SPLASH_MS, TimeUnit.MILLISECONDS);

        LoginActivity login = AppFlows.open(LoginActivity.class);
        Screens.show(login, "02-login");
        AppFlows.type(login, R.id.edit_phone, AppFlows.PHONE);
        AppFlows.type(login, R.id.edit_pass, AppFlows.PASSWORD);
        Screens.show(login, "03-login-filled");
        AppFlows.click(login, R.id.img_sub);

        Activity home = AppFlows.open(LauncherActivity.homeActivity(login));
        // Waits until the project name shows, i.e. the house data has loaded, so the screenshot is
        // not taken too early.
        AppFlows.waitFor(() -> Screens.texts(home.getWindow().getDecorView()).contains(AppFlows.PROJECT));
        Screens.show(home, "04-home");
        assertEquals(LauncherActivity.homeActivity(login), home.getClass());
    }
}
