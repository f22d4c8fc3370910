package com.midelia.zhwy.modules.common;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.midelia.zhwy.AppFlows;
import com.midelia.zhwy.R;
import com.midelia.zhwy.event.RefreshLoginDataEvent;
import com.midelia.zhwy.modules.homepage.HomePageFragment;
import com.midelia.zhwy.modules.webapi.WebPage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** The home screen's web tab (a BaseWebViewFragment): its page reaches the native handlers and the app's calls reach the page. */
@RunWith(RobolectricTestRunner.class)
public class WebTabTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppFlows.startServer();
        AppFlows.resident(server.data, AppFlows.PHONE, AppFlows.PASSWORD);
    }

    @After
    public void tearDown() {
        // Drains work still queued on the main looper while the server is up; the server is
        // stopped only after that.
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    @Test
    public void theHomeTabsPageCallsAHandlerAndGetsTheAppsCalls() throws Exception {
        // Logs in and returns the screen shown after signing in; the cast is needed to reach its
        // support fragment manager.
        AppCompatActivity home = (AppCompatActivity) AppFlows.login(AppFlows.PHONE, AppFlows.PASSWORD);
        HomePageFragment tab = null;
        // Keeps the last HomePageFragment found; if none is attached, tab stays null and the view
        // lookup below throws.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomePageFragment) {
                tab = (HomePageFragment) fragment;
            }
        }
        // loaded() returns once the page's bridge is ready, so messages sent before that are
        // already in place.
        WebPage page = new WebPage((BaseBridgeWebView) tab.getView().findViewById(R.id.bridgeWebView)).loaded();
        // the tab asked the page to refresh when it resumed; the call waited for the page's bridge
        assertEquals("refresh", page.lastMessage().getString("handlerName"));

        // The answer comes back under the callback id given here, "cb_1".
        page.calls("getAppInfo", "getAppCode", "cb_1");
        assertEquals("zhwy", page.answer("cb_1"));

        // a new login's data: the page is asked to refresh with it
        EventBus.getDefault().post(new RefreshLoginDataEvent(true, "{\"familyId\":\"F1\"}"));
        // Read with no looper idling after the post, so the refresh must reach the page during the
        // post itself.
        JSONObject call = page.lastMessage();
        assertEquals("refresh", call.getString("handlerName"));
        assertEquals("{\"familyId\":\"F1\"}", call.getString("data"));
        home.finish();
    }
}
